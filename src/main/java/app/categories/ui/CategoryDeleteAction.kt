/*
 * Click callback bound to one category tag; invoking it hands that tag to the category view's
 * onCategoryClick.
 */
package app.categories.ui

import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryDeleteAction(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode2
) : () -> Unit {
    override fun invoke() {
        categoryView.onCategoryClick(tag)
    }
}
