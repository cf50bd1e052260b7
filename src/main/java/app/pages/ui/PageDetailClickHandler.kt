package app.pages.ui

import com.obvomex.baselibrary.custompages.AMSPageDetailView

/** Runs a row's click action, keeping the keyboard out of the way first. */
class PageDetailClickHandler(
    private val detailView: AMSPageDetailView,
    private val onClick: PageDetailItemClickAction
) : () -> Unit {
    override fun invoke() {
        // The keyboard goes first, so it is already hidden when the action opens anything.
        detailView.hideKeyboard()
        onClick.invoke()
    }
}
