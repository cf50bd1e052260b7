package app.webview.listeners

import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.GetAllPagesResponseList

/** What a detail screen hears from the posts paging source (listener.TitleBarListener) and its home screen. */
interface TitleBarListener : listener.TitleBarListener {
    fun onPageResponse(response: GetAllPagesResponseList)
    fun onNetworkRestored()
    fun onFilterChanged(filter: ValueListFilter)
    fun openHomeDrawer()
    fun refreshHomeActivity()
    fun onSearchQuery(query: String?)

    /**
     * The paging source's callbacks go to this interface's names; post count and network error do
     * nothing unless overridden.
     */
    override fun onPostParsed(post: GetAllPagesResponseList) = onPageResponse(post)
    override fun onFilterLoaded(filter: ValueListFilter) = onFilterChanged(filter)
    override fun onPostCount(count: Int?) {}
    override fun showNetworkError() {}
}
