/*
 * Draws one skeleton cell of a lazy grid, stacking an image box and short caption bars in a column
 * according to the variant. GridItemsBuilder creates one instance per grid fill and calls it once
 * for each index.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.modifiers.shimmer

/**
 * Item content for [ComponentShowcase.GridItemsBuilder].
 *
 * Renders a column of placeholder shapes chosen by [variant]: an aspect-ratio image box
 * for variants 1 and 2, a short centered bar below it for variant 2, and a short centered
 * bar further down for variant 3.
 */
class GridItemContent(
    private val variant: Int,
    private val shape: Shape,
    private val size: Float,
    private val color: Color,
) {
    /**
     * Renders the placeholder column for one grid item.
     */
    @Composable
    operator fun invoke(
        items: LazyGridItemScope,
        index: Int,
    ) {
        Column {
            // The box takes the cell width minus 16 dp of side padding, and its height is set by
            // aspectRatio(size): a 136 dp cell with size 1.5 gives 120×80 dp. No background is set
            // here; the shape clips the image box inside.
            if (variant == 1 || variant == 2) {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)
                        .clip(shape)
                        .aspectRatio(size)
                        .fillMaxWidth()
                ) {
                    ComponentShowcase.AspectRatioImageBox(size, shape)
                }
            }
            // Variant 2 adds a 53×11 dp caption bar centered horizontally under the image, with 8
            // dp above and below.
            if (variant == 2) {
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(53.dp, 11.dp)
                        .align(Alignment.CenterHorizontally)
                        .shimmer()
                )
            }
            // Variant 3 has no image, so the 67 dp top padding alone sets how far down its bar
            // starts; variants other than 1 to 3 leave the column empty.
            if (variant == 3) {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 67.dp, end = 8.dp, bottom = 0.dp)
                        .clip(RoundedCornerShape(6))
                        .background(color)
                        .size(53.dp, 11.dp)
                        .align(Alignment.CenterHorizontally)
                        .shimmer()
                )
            }
        }
    }

}
