/*
 * Arrow-click callback for one category: it always logs the click, then passes the tag to the
 * view's category listener, or does nothing more when that listener is null.
 */
package app.categories.ui

import logging.AppLogger
import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryArrowClick(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode2
) : () -> Unit {
    override fun invoke() {
        AppLogger.log("Base Library", "On Arrow Click")
        categoryView.categoryListener?.onArrowClick(tag)
    }
}
