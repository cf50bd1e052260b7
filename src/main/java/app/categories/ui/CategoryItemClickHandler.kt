/*
 * Serves as the inverted cell's onClick; invoking it passes the captured view and item to
 * AMSCategoryComposeView.handleItemClick.
 */
package app.categories.ui

import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.pages.ui.PageNode2

class CategoryItemClickHandler(
    private val view: AMSCategoryComposeView,
    private val item: PageNode2
) : () -> Unit {

    override fun invoke() {
        AMSCategoryComposeView.handleItemClick(view, item)
    }
}
