package paging

import ams.AMSItem
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.lorbevio.network.UserApi
import network.AdminInterface
import retrofit2.HttpException
import search.SearchFilter

/**
 * The builder account's apps, keyed by the number of apps skipped, matching [query]; [filter] is the screen's
 * search field, whose query this source was made for.
 */
class AdminPagingSource(
    private val api: UserApi,
    private val query: String,
    private val filter: SearchFilter
) : PagingSource<Int, AMSItem>() {

    override fun getRefreshKey(state: PagingState<Int, AMSItem>): Int? {
        // A refresh starts half an initial load before the anchor, never below 0: anchor 50 with
        // initialLoadSize 30 loads from 35.
        return state.anchorPosition?.let { anchor -> maxOf(0, anchor - state.config.initialLoadSize / 2) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AMSItem> {
        // A prepend's key is where the page after it starts: load the apps just before that.
        val key = params.key ?: 0
        // A prepend with key 40 and loadSize 20 gives skip 20, limit 20; key 10 gives skip 0,
        // limit 10, so pages never overlap.
        val skip = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val limit = if (params is LoadParams.Prepend) key - skip else params.loadSize
        return try {
            val response = api.getApps(AdminInterface.headers(), query, skip, limit)
            if (!response.isSuccessful) return LoadResult.Error(HttpException(response))
            val body = response.body()
            val apps = body?.apps.orEmpty()
            val loaded = skip + apps.size
            LoadResult.Page(
                data = apps,
                prevKey = if (skip == 0) null else skip,
                nextKey = if (apps.isEmpty() || loaded >= (body?.total ?: 0)) null else loaded
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
