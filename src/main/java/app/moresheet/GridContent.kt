/*
 * Fills the more sheet's lazy grid. It picks one tile shape from the bar's config, builds a single
 * TileItemContent holding all colors, the shared Ref holders and the click settings, and emits one
 * grid item per menu item, each calling that renderer with its own index. The Ref holders are
 * passed through unchanged, so every tile writes into the same objects.
 */
package app.moresheet

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.TextStyle
import logging.AppLogger
import app.ui.components.MoreItem
import kotlin.jvm.internal.Ref

/**
 * Lambda that defines the content of the LazyVerticalGrid.
 * Computes the tile shape and renders one tile per menu item.
 */
class GridContent(
    private val viewModel: MoreBottomSheetFragment,
    private val menuItems: List<MoreItem>,
    private val textColor: Ref.ObjectRef<Color>,
    private val selectedBackground: Color,
    private val unselectedBackground: Color,
    private val iconColor: Ref.ObjectRef<Color>,
    private val iconSize: Color,
    private val labelSize: Color,
    private val tileState: Ref.ObjectRef<Brush?>,
    private val selectedTile: Brush,
    private val unselectedTile: Brush,
    private val textColor2: Ref.ObjectRef<Color>,
    private val selectedLabelColor: Color,
    private val unselectedLabelColor: Color,
    private val colorFilterState: Ref.ObjectRef<ColorFilter?>,
    private val enabled: Boolean,
    private val clickListener: HapticFeedback,
    private val padding: Ref.IntRef,
    private val textStyle: Ref.ObjectRef<TextStyle>
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // The shape follows the ordinal of tileShape: ordinal 2 gives corners rounded at 20
        // percent and 1 gives square corners. Ordinal 0, any other ordinal, or a null bar or
        // tileShape gives a circle.
        val shape = when (viewModel.moreBottomBar?.tileShape?.ordinal) {
            2 -> RoundedCornerShape(20)
            1 -> RectangleShape
            else -> CircleShape
        }
        AppLogger.log("Base Library", "Tile Shape---- $shape------")
        val tileContent = TileItemContent(
            textColor, viewModel, selectedBackground, unselectedBackground, iconColor,
            iconSize, labelSize, tileState, selectedTile, unselectedTile, textColor2,
            selectedLabelColor, unselectedLabelColor, colorFilterState, menuItems,
            shape, enabled, clickListener, padding, textStyle
        )
        // The renderer is built once per grid fill and shared by every item; an empty menu list
        // yields no items.
        scope.items(menuItems.size) { index ->
            tileContent(this, index)
        }
    }
}
