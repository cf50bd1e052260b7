package app.pages.ui

import com.obvomex.baselibrary.custompages.AMSPageDetailView

/** A button row's tap: the row goes to the screen's onButtonAction. */
class PageDetailItemClickAction(
    private val detailView: AMSPageDetailView,
    private val item: PageItemData
) : () -> Unit {
    override fun invoke() {
        // Does nothing while the view has no page click listener set.
        detailView.pageClickListener?.onButtonAction(item)
    }
}
