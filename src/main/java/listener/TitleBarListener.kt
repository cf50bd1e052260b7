package listener

import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.GetAllPagesResponseList

/** What the paging sources (PostPagingSource, BookmarkPagingSource, TagspagingSource) tell their screen. */
interface TitleBarListener {
    fun onPostParsed(post: GetAllPagesResponseList)
    fun onFilterLoaded(filter: ValueListFilter)
    /**
     * The count may be null, so implementers must handle a missing count.
     */
    fun onPostCount(count: Int?)
    fun showNetworkError()
}
