/*
 * Reports a tapped item to the menu's listener with isSelectedPrimary set to false. A null
 * listener makes the call a no-op.
 */
package app.sidemenu

import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import model.SideMenuItem

class SliderItemSelectFalseCopy(private val menu: AMSNewSliderMenu) : (SideMenuItem) -> Unit {
    override fun invoke(item: SideMenuItem) {
        menu.sideMenuListener?.onMenuItemClicked(item, menu.amsComposeSideMenuValue, false)
    }
}
