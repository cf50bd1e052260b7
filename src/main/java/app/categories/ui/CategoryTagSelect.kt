/*
 * Selection callback bound to one category tag; invoking it passes the tag to the view's
 * onCategoryClick.
 */
package app.categories.ui

import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryTagSelect(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode2
) : () -> Unit {
    override fun invoke() {
        categoryView.onCategoryClick(tag)
    }
}
