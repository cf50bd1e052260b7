/*
 * Draws one skeleton row of a lazy list. The row's bar width comes from the list entry at the
 * item's index, and the variant decides which image boxes surround that bar.
 * ComponentShowcase.ColumnItemsBuilder builds one instance per list fill and calls it once per
 * index, so every row shares the same modifier, spacings, shape and color.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifiers.shimmer

/**
 * Item content for [ComponentShowcase.ColumnItemsBuilder].
 *
 * Renders a placeholder row: a leading image box for variants 2 and 4, a bar as wide as
 * the item's value for every variant but 5, and for variant 5 that bar in a weighted box
 * followed by a trailing image box.
 */
class ColumnItemContent(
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
) {
    /**
     * Renders the placeholder row for the list entry at [index].
     */
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The entry is read as a width in dp, so 120 gives a 120×11 dp bar; index must stay below
        // items.size or get throws.
        val item = this.items.get(index)
        val rowModifier = modifier
        Row(modifier = rowModifier) {
            if (variant == 2 || variant == 4) {
                // size() with a single value sets both width and height, so this is a square: 70
                // dp for variant 4 and 60 dp for variant 2.
                val height = if (variant == 4) 70.0f else 60.0f
                // Padding comes before clip and background, so the spacing around the square stays
                // uncolored; end padding is zero so the bar that follows sits right against the
                // image.
                Box(
                    modifier = Modifier
                        .padding(start = startSpacing, top = topSpacing, end = 0.dp, bottom = endSpacing)
                        .clip(shape)
                        .background(color)
                        .size(height.dp),
                ) {
                    ComponentShowcase.AspectRatioImageBox(spacing, shape)
                }
            }
            // Every variant except 5 places the bar directly in the row, so variants 1, 3 and any
            // other number show only this bar; its start padding uses bottomSpacing, not
            // startSpacing.
            if (variant != 5) {
                Box(
                    modifier = Modifier
                        .padding(start = bottomSpacing, top = topSpacing, end = 0.dp, bottom = endSpacing)
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(item.dp, 11.dp)
                        .align(Alignment.CenterVertically)
                        .shimmer(),
                )
            }
            if (variant == 5) {
                // The weight(1f) wrapper takes all the width the trailing 70 dp box leaves, which
                // pushes that box to the row's end while the bar inside keeps its own width.
                Box(modifier = Modifier.weight(1.0f).align(Alignment.CenterVertically)) {
                    Box(
                        modifier = Modifier
                            .padding(start = bottomSpacing, top = topSpacing, end = 0.dp, bottom = endSpacing)
                            .clip(RoundedCornerShape(6))
                            .background(color)
                            .size(item.dp, 11.dp)
                            .shimmer(),
                    )
                }

                // Here background comes before clip, so the color fills the whole padded square
                // and the shape clips only the content drawn after it; end padding mirrors
                // startSpacing.
                Box(
                    modifier = Modifier
                        .padding(start = startSpacing, top = topSpacing, end = startSpacing, bottom = endSpacing)
                        .background(color)
                        .clip(shape)
                        .size(70.dp),
                ) {
                    ComponentShowcase.AspectRatioImageBox(spacing, shape)
                }
            }
        }
    }

}
