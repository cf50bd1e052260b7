/*
 * Forwards a tapped sub menu item to the view's listener, and does nothing if no listener is set.
 */
package app.sidemenu

import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView
import model.SideMenuItem

class SubSideMenuItemClick(private val view: AMSSubSideMenuView) : (SideMenuItem) -> Unit {
    override fun invoke(item: SideMenuItem) {
        view.sideMenuListener?.onSubItemClicked(item)
    }
}
