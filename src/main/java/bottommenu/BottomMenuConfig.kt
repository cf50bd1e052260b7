package bottommenu

import model.ColorStop
import model.GradientSpec

/**
 * What the bottom bar shows (the tabs, their colours, text and icon flags) or, for the "more"
 * page, how the remaining items are laid out (grid or list, columns, tile shape and colours).
 * HomeActivity fills one through [Builder] and one through [MoreBuilder].
 */
class BottomMenuConfig {
    var items: List<BottomMenuItem> = emptyList()
    var textColor: ColorStop? = null
    var iconColor: ColorStop? = null
    /** Colours of the selected tab ("unrolled"), and the pill drawn behind it. */
    var selectedTextColor: ColorStop? = null
    var selectedIconColor: ColorStop? = null
    var selectedBackgroundColor: ColorStop? = null
    var showText: Boolean = true
    var showIcon: Boolean = true
    /** Haptic feedback on taps (read [haptic]; set through setHapticEnabled). */
    var haptic: Boolean = false

    // The "more" page
    var background: GradientSpec? = null
    var pageBackground: GradientSpec? = null
    var tileBackground: GradientSpec? = null
    var tileBorderColor: ColorStop? = null
    var selectedTileBackground: GradientSpec? = null
    var selectedTileBorderColor: ColorStop? = null
    /**
     * gridView, columnCount and tileShape are read only from the more page's config.
     */
    var gridView: Boolean = false
    var columnCount: Int = 2
    /** 1 circle, 2 rectangle, 3 rounded square. */
    var tileShape: Int = 1
    /**
     * Its title and icon fill in where the more tab's own item lacks them.
     */
    var moreItem: BottomMenuItem? = null

    /**
     * Either config's haptic flag also turns on the more page's hasDivider.
     */
    fun setHapticEnabled(enabled: Boolean) {
        haptic = enabled
    }

    /** Builds the bar's config; each build starts the next one afresh. */
    object Builder {
        /**
         * A single object, so its state is shared: two builds must not interleave, and unbuilt
         * setters carry over to the next build.
         */
        private var config = BottomMenuConfig()

        /**
         * A copy, so later changes to the caller's list do not reach the bar.
         */
        fun setItems(items: List<BottomMenuItem>) { config.items = ArrayList(items) }
        fun setTextColor(color: ColorStop) { config.textColor = color }
        fun setIconColor(color: ColorStop) { config.iconColor = color }
        fun setTextColorForUnrollMenu(color: ColorStop) { config.selectedTextColor = color }
        fun setIconColorForUnrollMenu(color: ColorStop) { config.selectedIconColor = color }
        /**
         * Sets the selected tab's pill colour, not the bar's background.
         */
        fun setBackgroundColor(color: ColorStop) { config.selectedBackgroundColor = color }
        fun setShowText(show: Boolean) { config.showText = show }
        fun setShowIcon(show: Boolean) { config.showIcon = show }

        /**
         * Returns the config built so far and starts a fresh one, so later setter calls leave the
         * returned one untouched.
         */
        fun build(): BottomMenuConfig = config.also { config = BottomMenuConfig() }
    }

    /** Builds the "more" page's config; each build starts the next one afresh. */
    object MoreBuilder {
        /**
         * Shared state like Builder's; the two objects never share a config.
         */
        private var config = BottomMenuConfig()

        fun setBackground(spec: GradientSpec?) { config.background = spec }
        fun setPageBackground(spec: GradientSpec?) { config.pageBackground = spec }
        fun setTextColor(color: ColorStop) { config.textColor = color }
        fun setIconColor(color: ColorStop) { config.iconColor = color }
        fun setTileBackground(spec: GradientSpec?) { config.tileBackground = spec }
        fun setTileBorderColor(color: ColorStop) { config.tileBorderColor = color }
        fun setGridView(grid: Boolean) { config.gridView = grid }
        fun setShowIcon(show: Boolean) { config.showIcon = show }
        fun setShowText(show: Boolean) { config.showText = show }
        fun setColumnCount(columns: Int) { config.columnCount = columns }
        fun setTileShape(shape: Int) { config.tileShape = shape }
        fun setMoreItem(item: BottomMenuItem) { config.moreItem = item }
        fun setSelectedIconColor(color: ColorStop) { config.selectedIconColor = color }
        fun setSelectedTextColor(color: ColorStop) { config.selectedTextColor = color }
        fun setSelectedTileBackground(spec: GradientSpec?) { config.selectedTileBackground = spec }
        fun setSelectedTileBorderColor(color: ColorStop) { config.selectedTileBorderColor = color }

        fun build(): BottomMenuConfig = config.also { config = BottomMenuConfig() }
    }
}
