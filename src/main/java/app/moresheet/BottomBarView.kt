package app.moresheet

import androidx.fragment.app.Fragment
import bottommenu.BottomBarBackground
import bottommenu.BottomMenuConfig

/**
 * Contract for a bottom bar with an extra "more" menu that has its own config.
 */
interface BottomBarView {
    fun getMoreFragment(): Fragment
    fun showMoreMenu()
    fun reset()
    fun setSelectedIndex(selectedIndex: Int)
    fun setBottomMenuConfig(config: BottomMenuConfig)
    fun setMoreBottomMenuConfig(config: BottomMenuConfig)
    fun setBottomBackgroundColor(color: BottomBarBackground)
    /**
     * Takes an int visibility value, as used by Android views.
     */
    fun setBottomBarVisibility(visibility: Int)
    fun setBottomBarEvent(event: BottomBarEventListener)
    /** Marks the tab at [index] as selected, without reporting it. */
    fun selectTab(index: Int)
    /** Builds the tabs from the bar's config. */
    fun setupMenu()
    /** Shows the bar with its tabs. */
    fun showMenu()
}
