/*
 * Fills a lazy list as a LazyListScope function, adding one lazy item for each entry in items.
 */
package app.categories.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.pages.ui.PageNode2

class CategoryListBuilder(
    private val items: List<PageNode2>,
    private val compact: Boolean,
    private val categoryView: AMSCategoryComposeView,
    private val showArrow: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Each item builds a fresh CategoryItem that shares the same list and flags, then
            // renders its own index.
            items(
                count = items.size,
                itemContent = { index ->
                    with(CategoryItem(items, compact, categoryView, showArrow)) {
                        renderItem(index)
                    }
                }
            )
        }
    }
}
