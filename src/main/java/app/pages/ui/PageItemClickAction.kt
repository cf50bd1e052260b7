/*
 * Click handler that reports item's title and description to detailView's pageClickListener with
 * flag true. Null title or description is sent as an empty string, and nothing happens without a
 * listener.
 */
package app.pages.ui

import a8.PageSummary
import com.obvomex.baselibrary.custompages.AMSPageDetailView

class PageItemClickAction(val detailView: AMSPageDetailView, val item: PageSummary) : Function0<Unit> {
    override fun invoke() {
        val callbacks = detailView.pageClickListener
        if (callbacks != null) {
            callbacks.onPageClick(item.title ?: "", item.description ?: "", true)
        }
    }
}
