/*
 * Carries the more sheet's look as read-only values; the colours, gradients, shape and column
 * count default to null, and the flags default to showing icon, title and label as a list.
 */
package app.ui.components

import model.ColorStop
import model.GradientSpec

/** How the "more" sheet lays out and colours its items (grid or list, columns, tile shape, colours). */
class MoreBottomBar(
    val tileShape: TileShape? = null,
    val showIcon: Boolean = true,
    val showTitle: Boolean = true,
    val showLabel: Boolean = true,
    val background: GradientSpec? = null,
    val sheetBackground: GradientSpec? = null,
    val itemBackground: GradientSpec? = null,
    val itemColor: ColorStop? = null,
    val selectedIconTint: ColorStop? = null,
    val selectedTextColor: ColorStop? = null,
    val textColor: ColorStop? = null,
    val iconTint: ColorStop? = null,
    val selectedItemColor: ColorStop? = null,
    val selectedItemBackground: GradientSpec? = null,
    val columns: Int? = null,
    val hasDivider: Boolean? = null,
    val isGrid: Boolean = false,
) {
    /**
     * AMSBottomBarView picks the shape with values().getOrNull(tileShape - 1), so this declaration
     * order maps 1, 2 and 3 to circle, rectangle and rounded; reordering the constants changes
     * that mapping.
     */
    enum class TileShape { CIRCLE, RECTANGLE, ROUNDED }
}
