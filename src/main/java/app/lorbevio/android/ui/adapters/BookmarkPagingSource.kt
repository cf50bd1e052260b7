/*
 * Loads pages of posts from the repository's bookmarked-posts call for the Paging library and
 * turns each published post into a PostItem shaped by app-wide settings held in the APIData
 * singleton. Each load writes a skip offset into the shared query map and sends the ids marked
 * true in the stored id list. It converts the response through Gson and builds the items one by
 * one. Along the way it reports each parsed post, an attribute filter and a post count to the
 * TitleBarListener, and on a first-page network failure asks it to show an error. Keys are 1-based
 * page numbers with a fixed page size of 20.
 */
package app.lorbevio.android.ui.adapters

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.AttributeValues
import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.GetAllPostResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import listener.TitleBarListener
import app.lorbevio.network.ApiResult
import app.postlist.PostItem
import app.splash.repository.SplashRepository
import settings.AppConfig

/**
 * The query map is held by reference and its skip entry is overwritten on every load, so any other
 * holder of the same map sees the latest offset.
 */
class BookmarkPagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val pagingCallback: TitleBarListener,
    private val context: Context,
    private val authToken: String,
    private val endPoint: String
            ) : PagingSource<Int, PostItem>() {
    /**
     * Refresh always restarts at page 1 and ignores the anchor position in state, so an
     * invalidation reloads the list from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int {

        AppConfig.logMessage("In refresh Listener")
        return  1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            val nextPage = params.key ?: 1
            val mListStyle = APIData.getInstance().pageNumber
            val mLayoutStyle = APIData.getInstance().pageSize
            val settings = APIData.getInstance().settings
            // Excerpts stay on unless settings exist and post_settings.showExcerpt converts to 0;
            // a null anywhere in that chain leaves the flag true.
            val utilsDisplay = Ref.BooleanRef()
            utilsDisplay.element = true
            if (settings != null) {
                if (settings.post_settings != null) {
                    if (settings.post_settings.showExcerpt != null) {
                        if (settings.post_settings.showExcerpt?.toInt() == 0) utilsDisplay.element = false
                    }
                }
            }

            var masterToken = APIData.getInstance().masterToken
            // Page key 3 gives pageNo 2 and skip 40, so the server starts at offset 40, and the
            // previous key becomes 2; page 1 has no previous key.
            var pageNo = nextPage - 1
            val pageSize = 20
            queryMap["skip"] = "${pageNo * pageSize}"
            // if nextPage = 1, mPrevKey = null
            val nextKey = if (nextPage == 1) null else pageNo

            // Only ids whose stored value is true are sent; the same stored map is read again for
            // each post below to override the visible flag.
            var idList = APIData.getInstance().getIdList(context).toMutableMap()
            var mlist = ArrayList<String>()
            for ((key, value) in idList) {
                if (value) mlist.add(key)
            }

            // masterToken!! throws when the token is unset, and the catch at the end turns that
            // into LoadResult.Error.
            when (val results = apiService.getAllBookmarkedPosts(
                    authToken = authToken,
                    UUID = masterToken!!,
                    identifierPath = endPoint,
                    query = queryMap,
                    idList = mlist
                )) {
                is ApiResult.Success -> {
                    val gson = Gson()
                    // The success value is serialized and parsed again, so whatever type the
                    // repository returns is read as GetAllPostResponse.
                    val jsonString = gson.toJson(results.value)
                    val type: Type =
                        object : TypeToken<GetAllPostResponse?>() {}.type
                    val pages: GetAllPostResponse = gson.fromJson(jsonString, type)
                    val arrayList = arrayListOf<PostItem>()
                    val pagesList = pages.listposts
                    if (pagesList != null) {
                        for ((i, a) in pagesList.withIndex()) {
                            // A listing style object is requested for every post, but it is filled
                            // and kept only when the status is publish, ignoring case, and the id
                            // differs from APIData's currentQuery.
                            var listStyle = APIData.getInstance().getPostListingStyle()
                            if (a.status != null && a.status.equals("publish", false) && !APIData.getInstance().currentQuery.equals(
                                    a.id, false)
                            ) {
                                listStyle.id = (a.title)
                                listStyle.link = (a.id)
                                // Without an excerpt, the text is the description's first 180
                                // characters.
                                val excerpt =
                                    if (a.excerpt.isNullOrEmpty()) a.description.orEmpty().take(180) else a.excerpt
                                listStyle.subtitle = if (utilsDisplay.element) excerpt else ""
                                listStyle.author = if (utilsDisplay.element) excerpt else ""
                                listStyle.pinned = utilsDisplay.element
                                listStyle.body = (a.createdAt)
                                listStyle.date = (AppConfig.formatDate(a.createdAt) ?: "")
                                listStyle.imageUrl =
                                    (APIData.getInstance().getCustomCmsUrl(a.sourceFile))
                                listStyle.liked = (a.isFeatured)
                                listStyle.showAuthor = (mListStyle == 1)
                                listStyle.showImage = (mLayoutStyle == 1)

                                if (settings != null) {
                                    // Bookmarking is marked only when it is enabled and the
                                    // login/signup module is not disabled; a missing login setting
                                    // counts as 0, meaning not disabled. Otherwise bookmarked
                                    // keeps whatever getPostListingStyle supplied.
                                    if (settings.post_settings?.enableBookmarking == 1 && (settings.general1?.login_settings?.disable_login_signup_module
                                            ?: 0) != 1
                                    ) {
                                        listStyle.bookmarked = (settings.post_settings?.enableBookmarking == 1)
                                    }
                                }


                                // The visible flag is set by a chain where later rules win: first
                                // the post's isBookmarked value, then any entry for the id in the
                                // stored id list, then false when shared preferences say the user
                                // is not logged in, and finally true when the endpoint contains
                                // bookmarks.
                                listStyle.visible = (a.isBookmarked ?: 0 == 1)
                                var isAdded = APIData.getInstance().getIdList(context).toMutableMap()
                                if (isAdded.containsKey(a.id)) listStyle.visible = isAdded[(a.id)] ?: listStyle.visible

                                var preferences = context.getSharedPreferences(
                                    "CMS_SHARED_PREFERENCES",
                                    Context.MODE_PRIVATE
                                )

                                var isLoggedIn: Boolean =
                                    preferences.getBoolean("isLoggedIn", false)
                                if (!isLoggedIn) {
                                    listStyle.visible = (false)
                                }
                                // On the bookmarks endpoint every listed post is bookmarked
                                if (endPoint.contains("bookmarks", false)) {
                                    listStyle.visible =
                                        (true)
                                }

                                // When showImage is on, the category and title fields carry the
                                // author name and the profile image URL; missing author data gives
                                // an empty name and an empty user id.
                                if (listStyle.showImage) {
                                    listStyle.category =
                                        (a.authorData?.name ?: "")
                                    listStyle.title =
                                        (APIData.getInstance().getProfileImageUrl(
                                            a.authorData?.userId ?: "",
                                            a.authorData?.profileImage
                                        ))
                                }

                                arrayList.add(listStyle)

                                pagingCallback.onPostParsed(a)
                            }
                        }

                        val filter = ValueListFilter()
                        val attributeListLocal: ArrayList<AttributeValues> = arrayListOf()
                        // Every attribute goes into attributeList, and the ids category and
                        // post_tag, ignoring case, also fill the category and tag lists. With no
                        // attributes the filter is still sent, without attributeList set here.
                        if (pages.attributes.isNotEmpty()) {
                            for (i in pages.attributes) {
                                val attribute = AttributeValues()
                                if (i.id.equals("category", false)) {
                                    filter.categoriesList = (i.values)
                                } else if (i.id.equals("post_tag", false)) {
                                    filter.tagList = (i.values)
                                }
                                attribute.aId = (i.id)
                                attribute.aLabel = (i.label)
                                attribute.aIconName = (i.icon_name)
                                attribute.attributeList = (i.values)
                                attributeListLocal.add(attribute)
                            }
                            filter.attributeList = (attributeListLocal)
                        }

                        pagingCallback.onFilterLoaded(filter)
                        val result = endPoint.contains("bookmarks", false)

                        // On a bookmarks endpoint the count is the number of items kept on this
                        // page, not a total from the server.
                        if (result) {
                            pagingCallback.onPostCount(arrayList.size)
                        } else {
                            pagingCallback.onPostCount(pages.postCount)
                        }
                    }

                    // The next key depends on the raw response size before filtering. Twenty posts
                    // give nextPage + 1, while fewer than 20, or none, end paging.
                    var lh_nextKey =
                        if (pagesList != null && pagesList.isNotEmpty()) {
                            if (pagesList.size < pageSize) null else nextPage + 1
                        } else {
                            null
                        }
                    var lh_listData =
                        if (pagesList != null && pagesList.isNotEmpty()) {
                            arrayList
                        } else {
                            emptyList()
                        }

                    // The arguments are data, prevKey and nextKey in that order; the data is
                    // copied into a new list.
                    return LoadResult.Page(
                        ArrayList<PostItem>().apply { addAll(lh_listData) },
                        nextKey,
                        lh_nextKey
                    )
                }

                is ApiResult.Failure -> {
                    // The listener is told only about a network error on the first page. Any other
                    // failure just returns a generic error result.
                    if (results.isNetworkError && nextPage == 1) {
                        pagingCallback.showNetworkError()
                    }
                    return LoadResult.Error(Exception("Please try again later"))
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception, including a parse failure or a missing master token, becomes an error
            // result instead of escaping the load.
            e.printStackTrace()
            LoadResult.Error(e)
        }

    }

}
