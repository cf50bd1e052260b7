/*
 * Works like PageItemClickAction but passes false as the third onPageClick argument. Null title or
 * description becomes an empty string, and there is no call when pageClickListener is null.
 */
package app.pages.ui

import a8.PageSummary
import com.obvomex.baselibrary.custompages.AMSPageDetailView

class PageItemSecondaryClickAction(
    val detailView: AMSPageDetailView,
    val item: PageSummary
) : Function0<Unit> {
    override fun invoke() {
        val callbacks = detailView.pageClickListener
        if (callbacks != null) {
            callbacks.onPageClick(item.title ?: "", item.description ?: "", false)
        }
    }
}
