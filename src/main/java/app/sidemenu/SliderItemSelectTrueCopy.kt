/*
 * Reports a tapped item to the menu's listener with isSelectedPrimary set to true, and skips the
 * call when no listener is set.
 */
package app.sidemenu

import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import model.SideMenuItem

class SliderItemSelectTrueCopy(private val menu: AMSNewSliderMenu) : (SideMenuItem) -> Unit {
    override fun invoke(item: SideMenuItem) {
        menu.sideMenuListener?.onMenuItemClicked(item, menu.amsComposeSideMenuValue, true)
    }
}
