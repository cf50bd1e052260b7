/*
 * Handles a pull-to-refresh release only when refresh is enabled. It sets refreshingState, then
 * either refreshes or shows the offline view, and clears the state again.
 */
package app.pages.ui

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.obvomex.baselibrary.custompages.AMSPageListComposeView

class PageListRefresher(
    val pageListView: AMSPageListComposeView,
    val pagesState: LazyPagingItems<PageNode2>,
    val refreshingState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (pageListView.pullToRefreshEnabled) {
            a1.f_2.x("refresh1")
            refreshingState.value = true
            val context = pageListView.viewContext
            // context!! throws if viewContext is null. The pager refresh and onRefresh run only
            // when a listener is set.
            if (a1.f_2.c(context!!) == true) {
                pageListView.prepareForRefresh()
                if (pageListView.listener != null) {
                    pagesState.refresh()
                    pageListView.listener!!.onRefresh()
                }
            } else {
                pageListView.showOfflineView()
            }
            refreshingState.value = false
        }
    }
}
