/*
 * Attached to the inverted cell's background image, so taps on it reach handleItemClick with view
 * and item.
 */
package app.categories.ui

import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.pages.ui.PageNode2

class CategoryItemTapHandler(
    private val view: AMSCategoryComposeView,
    private val item: PageNode2
) : () -> Unit {

    override fun invoke() {
        AMSCategoryComposeView.handleItemClick(view, item)
    }
}
