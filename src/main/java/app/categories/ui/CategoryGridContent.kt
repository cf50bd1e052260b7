/*
 * Fills a lazy grid with one cell per tag: invoke builds a single CategoryGridItem sharing the
 * tags, view, colors and text style, then registers tags.size items that each call it with their
 * index.
 */
package app.categories.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.text.TextStyle
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import app.pages.ui.PageNode2
import kotlin.jvm.internal.Ref

class CategoryGridContent(
    private val tags: List<PageNode2>,
    private val view: AMSCategoryComposeView,
    private val colors: Ref.IntRef,
    private val textStyle: TextStyle
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val itemContent = CategoryGridItem(
            tags = tags,
            view = view,
            colors = colors,
            textStyle = textStyle
        )
        scope.items(tags.size) { index -> itemContent(this, index) }
    }
}
