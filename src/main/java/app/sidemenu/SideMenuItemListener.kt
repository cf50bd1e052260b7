package app.sidemenu

import model.SideMenuItem

/**
 * Taps in the sub-menu list: a row opened or closed, or an item chosen.
 */
interface SideMenuItemListener {
    fun onItemToggle(item: SideMenuItem)
    /**
     * The item here is the chosen row or child, as reported by the adapter.
     */
    fun onItemClick(item: SideMenuItem)
}
