/*
 * Loads pages of posts for Paging 3 by calling the repository's getAllPosts with a skip offset
 * derived from the page key, then maps each published post into a PostItem. The success value is
 * round-tripped through Gson into GetAllPostResponse before mapping. Settings, tokens and stored
 * bookmark states all come from the APIData singleton. While parsing, it sends each included post,
 * a ValueListFilter built from the response attributes, and a post count to the TitleBarListener.
 * The shared queryMap is changed in place on every load.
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
import listener.TitleBarListener
import app.lorbevio.network.ApiResult
import app.postlist.PostItem
import app.splash.repository.SplashRepository
import request.RequestParams
import settings.AppConfig

class PostPagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val callback: TitleBarListener,
    private val context: Context,
    val authToken: String,
    val endPoint: String,
    val param: RequestParams,

): PagingSource<Int, PostItem>() {
    /**
     * Returns 1 whatever the scroll position, so an invalidation always reloads from the first
     * page.
     */
    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int? {
       AppConfig.logMessage("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        var nextPageNumber: Int?

        return try {
            // A null key marks the initial load, which is treated as page 1.
            var currentPage = params.key ?: 1
            // These two APIData values play no part in paging here; below they only set showAuthor
            // and showImage when equal to 1.
            var nextPageNO = APIData.getInstance().pageNumber
            var pageSize = APIData.getInstance().pageSize

            val postSettings = APIData.getInstance().settings
            // Excerpts stay on unless settings exist and showExcerpt converts to 0; missing
            // settings keep them on.
            var isExcerpt = true
            if (postSettings != null) {
                if (postSettings.post_settings != null && postSettings.post_settings.showExcerpt != null && postSettings.post_settings.showExcerpt?.toInt() == 0) {
                    isExcerpt = false
                }
            }

            val mToken = APIData.getInstance().masterToken
            // Pages hold 20 posts each
            queryMap["skip"] = ((currentPage - 1) * 20).toString()
            // For currentPage 3 the skip above is 40 and the previous key is 2; page 1 gives skip
            // 0 and no previous key.
            var prevPageNumber = if (currentPage == 1) null else currentPage - 1
            val postId = APIData.getInstance().getIdList(context).toMutableMap()
            // A null master token makes the !! throw, which the catch below turns into
            // LoadResult.Error.
            val result = apiService.getAllPosts(authToken, mToken!!, endPoint, queryMap, param)
            val response = when (result) {
                is ApiResult.Success -> result.value
                is ApiResult.Failure -> {
                    // The network-error callback fires only for the first page; later pages just
                    // return the error to Paging.
                    if (result.isNetworkError && currentPage == 1) {
                        callback.showNetworkError()
                    }
                    return LoadResult.Error(Exception("Please try again later"))
                }
            }
            // Serialising the success value and parsing it back turns whatever type the repository
            // returns into GetAllPostResponse.
            val gson = Gson()
            val jsonResponse = gson.toJson(response)
            val achListType = object : TypeToken<GetAllPostResponse>() {}.type
            val mainResponse = gson.fromJson(jsonResponse, achListType) as GetAllPostResponse

            var parent = mutableListOf<PostItem>()
            var listNode = mutableListOf<PostItem>()

            var attributes: java.util.ArrayList<AttributeValues>? = ArrayList()

            if (mainResponse.listposts != null) {
                for (item in mainResponse.listposts) {
                    var newPostItem = APIData.getInstance().getPostListingStyle()
                    // A post is kept only if its status begins with "publish" and currentQuery
                    // does not start with its id.
                    if (item.status != null && item.status.startsWith("publish") && !APIData.getInstance().currentQuery.startsWith(
                            item.id
                        )
                    ) {
                        newPostItem.id = item.title
                        newPostItem.link = item.id
                        var description =
                            if (item.excerpt.isNullOrEmpty()) (item.description ?: "").take(180) else item.excerpt
                        // With excerpts off, subtitle and author are blank and pinned is false.
                        newPostItem.subtitle = if (isExcerpt) description else ""
                        newPostItem.author = if (isExcerpt) description else ""
                        newPostItem.pinned = if (isExcerpt) true else false
                        newPostItem.body = item.createdAt
                        AppConfig.mainApiUrl
                        newPostItem.date = AppConfig.formatDate(item.createdAt) ?: ""
                        newPostItem.imageUrl =
                            APIData.getInstance().getCustomCmsUrl(item.sourceFile)
                        newPostItem.liked = item.isFeatured
                        newPostItem.showAuthor = nextPageNO == 1
                        newPostItem.showImage = pageSize == 1
                        // bookmarked is set only when bookmarking is enabled and the login/signup
                        // module is not disabled; otherwise the template's value stays.
                        if (postSettings?.post_settings?.enableBookmarking == 1) {
                            if (postSettings?.general1?.login_settings?.disable_login_signup_module != 1) {
                                newPostItem.bookmarked =
                                    postSettings?.post_settings?.enableBookmarking == 1
                            }
                        }
                        // visible is set in stages and the last one wins: the server flag, then
                        // the stored id map, then false when logged out, then true on a bookmarks
                        // endpoint.
                        newPostItem.visible = (item.isBookmarked ?: 0) == 1

                        val dataMap = APIData.getInstance().getIdList(context).toMutableMap()

                        if (dataMap.containsKey(item.id)) {
                            newPostItem.visible = dataMap[item.id] ?: newPostItem.visible
                        }

                        if (!context.getSharedPreferences(
                                "CMS_SHARED_PREFERENCES",
                                Context.MODE_PRIVATE
                            ).getBoolean("isLoggedIn", false)
                        ) {
                            newPostItem.visible = false
                        }
                        if (endPoint.contains("bookmarks")) {
                            newPostItem.visible = true
                        }

                        // In this layout, category carries the author's name and title carries the
                        // profile image URL.
                        if (newPostItem.showImage) {
                            newPostItem.category = item.authorData?.name ?: ""
                            newPostItem.title = APIData.getInstance()
                                .getProfileImageUrl(item.authorData?.userId ?: "", item.authorData?.profileImage)
                        }
                        listNode.add(newPostItem)
                        callback.onPostParsed(item)
                    }
                }
                var mFilter = ValueListFilter()
                var attributeValues: MutableList<AttributeValues> = mutableListOf()
                // Every attribute becomes a node, and attributes whose ids start with "category"
                // or "post_tag" also fill the category or tag list.
                if (mainResponse.attributes.isNotEmpty()) {
                    for (item in mainResponse.attributes) {
                        var node = AttributeValues()
                        if (item.id.startsWith("category")) {
                            mFilter.categoriesList = item.values
                        } else if (item.id.startsWith("post_tag")) {
                            mFilter.tagList = item.values
                        }
                        node.aId = item.id
                        node.aLabel = item.label
                        node.aIconName = item.icon_name
                        node.attributeList = item.values
                        attributeValues.add(node)
                    }
                    mFilter.attributeList = attributeValues
                }
                // Sent on every load that has a post list, even if no attributes arrived.
                callback.onFilterLoaded(mFilter)
                // On a bookmarks endpoint the count is the posts kept from this page; otherwise it
                // is the server's postCount.
                if (endPoint.contains("bookmarks")) {
                    callback.onPostCount(listNode.size)
                }
                else {
                    callback.onPostCount(mainResponse.postCount)
                }
            }
            // The page size is taken from the raw list, not the filtered posts: 20 items on page 2
            // give next key 3, 7 items end paging.
            nextPageNumber = currentPage + 1
            if (mainResponse.listposts != null && mainResponse.listposts.isNotEmpty()) {
                if (mainResponse.listposts.size < 20) nextPageNumber = null
             parent.addAll(listNode)
            } else {
                nextPageNumber = null
            }

            LoadResult.Page(parent, prevPageNumber, nextPageNumber)
        } catch (exception: Exception) {
            // Parsing errors and the null-token exception all end up here.
            exception.printStackTrace()
            return LoadResult.Error(exception)
        }
    }
}
