/*
 * Callbacks that a side menu reports to. onMenuItemClicked receives the item, the menu settings
 * and whether the primary list was selected.
 */
package app.sidemenu

import model.SideMenuItem

interface SideMenuListener {
    fun onSettings()
    fun onClose()
    fun onAbout()
    fun onHome()
    fun onShare()
    fun onRate()
    fun onSupport()
    fun onMenuItemClicked(
        menuModel: SideMenuItem,
        subMenu: ComposeSideMenuValue,
        isSelectedPrimary: Boolean
    )

    fun onSubItemClicked(item: SideMenuItem)
    fun onDismiss()
}
