/*
 * Callbacks for bottom bar events: an item tap with its index, view clicks, and menu selections by
 * name.
 */
package app.moresheet

import android.view.View
import bottommenu.BottomMenuItem

interface BottomBarEventListener {
    fun onItemClick(item: BottomMenuItem, selectedIndex: Int)
    fun onMoreClick(v: View)
    fun onBottomBarClick(v: View)
    fun onMenuItemSelected(menuItem: String)
}
