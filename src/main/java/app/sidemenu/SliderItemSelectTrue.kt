/*
 * Reports a tapped item to the menu's listener as primary. It does nothing while the listener is
 * null.
 */
package app.sidemenu

import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import model.SideMenuItem

class SliderItemSelectTrue(private val menu: AMSNewSliderMenu) : (SideMenuItem) -> Unit {
    override fun invoke(item: SideMenuItem) {
        menu.sideMenuListener?.onMenuItemClicked(item, menu.amsComposeSideMenuValue, true)
    }
}
