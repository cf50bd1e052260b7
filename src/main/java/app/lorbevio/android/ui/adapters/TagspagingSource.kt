/*
 * Loads tags in pages of 100 for Paging 3 through the repository's getAllTags, converting each tag
 * into a PageNode2 with its name as title and its id as identifier. It writes skip and limit into
 * the shared queryMap on each load. It fails early when no network is available, unless
 * ColorUtils.offlineMode is set. The response is round-tripped through Gson into TagsResponse.
 * Paging ends when a page comes back short or empty.
 */
package app.lorbevio.android.ui.adapters

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.TagsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import listener.TitleBarListener
import app.lorbevio.network.ApiResult
import app.pages.ui.PageNode2
import app.splash.repository.SplashRepository
import settings.AppConfig
import settings.ColorUtils

class TagspagingSource(
    private val apiService: SplashRepository,
    private val queryMap: HashMap<String, String>,
    private val callback: TitleBarListener,
    private val context: Context
) : PagingSource<Int, PageNode2>() {
    /**
     * Always reloads from page 1 after an invalidation.
     */
    override fun getRefreshKey(state: PagingState<Int, PageNode2>): Int? {
       AppConfig.logMessage("In refresh Listener")
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageNode2> {
        var nextPageNumber: Int?
        return try {
            var currentPage = params.key ?: 1
            // If no APIData instance exists yet, one is created and stored as the shared instance
            // before the master token is read.
            val instance2 = APIData.instance ?: APIData().also { APIData.instance = it }
            val mToken = instance2.masterToken
            // Pages hold 100 tags each
            queryMap["skip"] = ((currentPage - 1) * 100).toString()
            queryMap["limit"] = "100"
            // For page 2 the query has skip 100 and limit 100, and the previous key is 1.
            var prevPageNumber = if (currentPage == 1) null else currentPage - 1
            AppConfig.mainApiUrl
            // In offline mode the repository is still called without network, so its result
            // decides the outcome.
            if (!AppConfig.isNetworkAvailable(context) && !ColorUtils.offlineMode) {
                return LoadResult.Error(Exception("Please try again later"))
            }

            val result = apiService.getAllTags(mToken!!, queryMap)
            val response = when (result) {
                is ApiResult.Success -> result.value
                is ApiResult.Failure -> {
                    // Only a first-page failure triggers the network-error callback.
                    if (result.isNetworkError && currentPage == 1) {
                        callback.showNetworkError()
                    }
                    return LoadResult.Error(Exception("Please try again later"))
                }
            }

            // Serialising and reparsing the success value yields a TagsResponse whatever type the
            // repository returns.
            val categoryList = Gson().let { g ->
                g.fromJson<TagsResponse>(
                    g.toJson(response),
                    object : TypeToken<TagsResponse>() {}.type
                )
            } as TagsResponse

            var parent = mutableListOf<PageNode2>()
            var listNode = mutableListOf<PageNode2>()

            if (categoryList.tagsList != null) {
                for (item in categoryList.tagsList) {
                    val newPostItem = PageNode2()
                    // Null entries in the list are skipped.
                    if (item != null) {
                        newPostItem.title = item.name
                        newPostItem.identifier = item.id
                        listNode.add(newPostItem)
                    }
                }
            }
            // 100 tags on page 1 give next key 2; 37 tags, an empty list or a null list end
            // paging.
            nextPageNumber = if (categoryList.tagsList != null) {
                if (categoryList.tagsList.isNotEmpty()) {
                    if (categoryList.tagsList.size < 100) null else currentPage + 1
                } else null
            } else null
            parent.addAll(listNode)

            LoadResult.Page(parent, prevPageNumber, nextPageNumber)

        } catch (exception: Exception) {
            // Any exception, including the one from a null master token, becomes LoadResult.Error.
            return LoadResult.Error(exception)
        }
    }
}
