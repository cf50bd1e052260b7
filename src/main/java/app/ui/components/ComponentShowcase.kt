/*
 * Turns fixed counts, or the size of a SnapshotStateList, into lazy grid or lazy list items. Each
 * builder is itself a function of LazyGridScope or LazyListScope, so an instance can go wherever
 * such a content lambda is expected. When invoked, a builder creates one content object from its
 * stored values and registers items whose scope and index are forwarded to that object.
 * IndicatorRowContent instead emits its bars straight into the layout of whoever calls it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifiers.shimmer

/**
 * Placeholder layouts built from lazy grids and lazy lists.
 */
object ComponentShowcase {

    /**
     * Fills a lazy grid with [GridItemContent] items: 12 for variant 3, otherwise 30.
     */
    private class GridItemsBuilder(
        private val variant: Int,
        private val shape: Shape,
        private val size: Float,
        private val color: Color,
    ) : (LazyGridScope) -> Unit {
        override fun invoke(lazyGridScope: LazyGridScope) {
            // Variant 3 yields 12 cells, and every other value, including 1, 2 or unknown ones,
            // yields 30.
            val count = if (this.variant == 3) 12 else 30
            // One content object serves all indices, since it holds only the values passed here.
            val content = GridItemContent(variant, shape, size, color)
            // Inside the items lambda, this is the LazyGridItemScope, which is handed on as the
            // first argument.
            lazyGridScope.items(count) { index -> content(this, index) }
        }

    }

    /**
     * Fills a lazy list with one [ColumnItemContent] item per entry of [items].
     */
    private class ColumnItemsBuilder(
        private val items: SnapshotStateList<Int>,
        private val modifier: Modifier,
        private val variant: Int,
        private val startSpacing: Dp,
        private val topSpacing: Dp,
        private val endSpacing: Dp,
        private val shape: Shape,
        private val color: Color,
        private val bottomSpacing: Dp,
        private val spacing: Float,
    ) : (LazyListScope) -> Unit {
        override fun invoke(lazyListScope: LazyListScope) {
            // The item count is the list size at the moment the builder runs; each row later reads
            // its own entry by index.
            val size = this.items.size
            // Arguments follow ColumnItemContent's constructor order exactly; several are Dp, so
            // swapping startSpacing and bottomSpacing would still compile but move the paddings.
            val content = ColumnItemContent(
                items, modifier, variant, startSpacing, topSpacing, endSpacing, shape, color, bottomSpacing, spacing
            )
            lazyListScope.items(size) { index -> content(this, index) }
        }

    }

    /**
     * Fills a lazy list with one [SectionItemContent] item per entry of [items].
     */
    private class ColumnSectionBuilder(
        private val items: SnapshotStateList<Int>,
        private val modifier: Modifier,
        private val startSpacing: Dp,
        private val topSpacing: Dp,
        private val endSpacing: Dp,
        private val color: Color,
    ) : (LazyListScope) -> Unit {
        override fun invoke(lazyListScope: LazyListScope) {
            val size = this.items.size
            val content = SectionItemContent(items, modifier, startSpacing, topSpacing, endSpacing, color)
            lazyListScope.items(size) { index -> content(this, index) }
        }

    }

    /**
     * Draws one rounded placeholder bar per entry of [items], each entry giving the bar's width in dp.
     */
    private class IndicatorRowContent(
        private val items: SnapshotStateList<Int>,
    ) {
        @Composable
        operator fun invoke() {
            // Iterating the snapshot list inside a composable records a state read, so adding or
            // changing entries recomposes this call. For example, [80, 120] draws an 80×30 dp bar
            // and then a 120×30 dp bar, with no container of their own, arranged by whichever
            // layout calls this.
            for (width in this.items) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(15))
                        .background(ComponentShowcase.placeholderColor)
                        .size(width.dp, 30.dp)
                        .shimmer()
                )
            }
        }

    }

    /**
     * Fills a lazy list with one [PageItemContent] item per entry of [items].
     */
    private class ColumnPageBuilder(
        private val items: SnapshotStateList<Int>,
        private val topSpacing: Dp,
        private val bottomSpacing: Dp,
        private val spacing: Dp,
    ) : (LazyListScope) -> Unit {
        override fun invoke(lazyListScope: LazyListScope) {
            val size = this.items.size
            val content = PageItemContent(items, topSpacing, bottomSpacing, spacing)
            // This follows the same pattern as the other list builders: the count comes from
            // items.size, and one PageItemContent is shared by every index.
            lazyListScope.items(size) { index -> content(this, index) }
        }

    }

    /**
     * Fills a lazy grid with eight [GridHeaderItemContent] items.
     */
    private class GridHeaderBuilder(
        private val shape: Shape,
        private val spacing: Float,
    ) : (LazyGridScope) -> Unit {
        override fun invoke(lazyGridScope: LazyGridScope) {
            val content = GridHeaderItemContent(shape, spacing)
            // The count is fixed at 8 and does not depend on any list, so the header grid never
            // changes length.
            lazyGridScope.items(8) { index -> content(this, index) }
        }

    }

    /**
     * Fills a lazy list with six [ColumnHeaderItemContent] items.
     */
    private class ColumnHeaderBuilder(
        private val shape: Shape,
        private val spacing: Float,
    ) : (LazyListScope) -> Unit {
        override fun invoke(lazyListScope: LazyListScope) {
            val content = ColumnHeaderItemContent(shape, spacing)
            // Six rows, fixed, all sharing one ColumnHeaderItemContent.
            lazyListScope.items(6) { index -> content(this, index) }
        }

    }
}
