/*
 * Click callback holding one category tag; each invocation sends it to the category view's
 * onCategoryClick.
 */
package app.categories.ui

import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView

internal class CategoryTagClick(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode2
) : () -> Unit {
    override fun invoke() {
        categoryView.onCategoryClick(tag)
    }
}
