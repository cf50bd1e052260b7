package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.BottomMenuItem
import app.lorbevio.android.network.response.settingsResponse.CustomProMenus
import app.lorbevio.android.ui.activities.HomeActivity
import app.sidemenu.ComposeSideMenuValue
import app.sidemenu.SideMenuListener
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import model.SideMenuItem

/**
 * The side menu screen (title-bar menu button, or a "main_menu" tab): the settings' primary and
 * secondary menu items in an AMSSideMenuView; a chosen item opens its screen through HomeActivity's
 * createFragmentForItem, and close (or a tap beside the menu) closes it when it was opened on top.
 */
class MainMenuFragment : Fragment(), SideMenuListener {

    var menuView: AMSSideMenuView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = AMSSideMenuView(requireContext())
        val sideMenu = APIData.getInstance().getSettings(requireContext())?.getAppearance()?.getSide_menu()
        val value = ComposeSideMenuValue()
        // A status of 0 hides that list, but a missing (null) status still shows it. Primary items
        // come before secondary ones.
        if (sideMenu?.primary_menu_status != 0) sideMenu?.primary_menu?.forEach { value.menuItems.add(toItem(it)) }
        if (sideMenu?.secondary_menu_status != 0) sideMenu?.secondary_menu?.forEach { value.menuItems.add(toItem(it)) }
        view.setMenu(value)
        view.setAMSSideMenuListener(this)
        // Optional heading supplied by whoever opened the menu.
        arguments?.getString("postTitle")?.let { view.setTitleName(it) }
        menuView = view
        return view
    }

    private fun toItem(menu: CustomProMenus): SideMenuItem = SideMenuItem().apply {
        title = menu.getItem_name()
        type = menu.getItem_type()
        link = menu.getWeb_view_url()
        id = menu.getIndividual_selected_item_id()
        // Nested menus are converted recursively; null children stay null.
        children = menu.children?.map { toItem(it) }
    }

    /** Opens the screen of [item] (a bottom-menu item of its type, id and URL) above the current tab. */
    fun openItem(item: SideMenuItem) {
        val home = activity as? HomeActivity ?: return
        // Wrapped as a bottom-menu item so createFragmentForItem can build the screen. item.id and
        // item.link fill several positions, and the remaining fields are empty, zero or null.
        val menuItem = BottomMenuItem(
            item.id, item.id, item.id, "", 0, item.link, null, null, null,
            item.title ?: "", 0, 0, item.title ?: "", item.type, 1, null, item.link, null
        )
        // When no screen exists for this type, the menu stays open and nothing happens.
        val fragment = home.createFragmentForItem(false, menuItem) ?: return
        close()
        home.openFragment(fragment)
    }

    private fun close() {
        // When the menu is itself a bottom tab, it is the page, so nothing is closed.
        if (arguments?.getBoolean("fromBottom") == true) return
        (activity as? HomeActivity)?.navigateToFragment(this)
    }

    override fun onMenuItemClicked(menuModel: SideMenuItem, subMenu: ComposeSideMenuValue, isSelectedPrimary: Boolean) =
        openItem(menuModel)

    override fun onSubItemClicked(item: SideMenuItem) = openItem(item)
    override fun onClose() = close()
    override fun onDismiss() = close()
    /**
     * These actions do nothing on this screen.
     */
    override fun onSettings() {}
    override fun onAbout() {}
    override fun onHome() = close()
    override fun onShare() {}
    override fun onRate() {}
    override fun onSupport() {}
}
