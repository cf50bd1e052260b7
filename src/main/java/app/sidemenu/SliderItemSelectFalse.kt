/*
 * Reports a tapped item to the menu's listener as not primary. Nothing happens when no listener is
 * set.
 */
package app.sidemenu

import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import model.SideMenuItem

class SliderItemSelectFalse(private val menu: AMSNewSliderMenu) : (SideMenuItem) -> Unit {
    override fun invoke(item: SideMenuItem) {
        menu.sideMenuListener?.onMenuItemClicked(item, menu.amsComposeSideMenuValue, false)
    }
}
