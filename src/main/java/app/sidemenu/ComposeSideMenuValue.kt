/*
 * Holds the side menu's mutable style settings and content lists. SideMenuItemContent reads either
 * the light* group or the dark* group, and it chooses between them by the adapter's own isLight
 * flag, not by the isLight field here.
 */
package app.sidemenu

import model.ColorStop
import model.GradientSpec
import model.SideMenuItem

class ComposeSideMenuValue {

    var visible: Boolean = false

    // region Light
    var isLight: Boolean = false
    var lightBackground: GradientSpec? = null
    var lightAccent: ColorStop? = null
    var lightBorder: ColorStop? = null
    var lightTextColor: ColorStop? = null
    var lightShowIcon: Boolean = false
    var lightShowImage: Boolean = false
    var lightShape: String = ""
    /**
     * SideMenuItemContent treats null the same as 2, which gives 34dp icons and 14sp titles.
     */
    var lightLevel: Int? = 2 //DEFAULT LIGHT LEVEL
    // endregion

    // region Dark
    var darkBackground: GradientSpec? = null
    var darkAccent: ColorStop? = null
    var darkBorder: ColorStop? = null
    /**
     * In dark mode the tile reads its text color from this field; there is no dark-prefixed text
     * color field.
     */
    var textColor: ColorStop? = null
    var darkShowIcon: Boolean = false
    var darkShowImage: Boolean = false
    var darkShape: String = ""
    var darkLevel: Int? = 2 //DEFAULT DARK LEVEL
    // endregion

    //region Others
    var showDivider: Boolean = false
    var iconColor: ColorStop? = null
    var background: GradientSpec? = null
    var borderColor: ColorStop? = null

    var menuItems = mutableListOf<SideMenuItem>()
    var subMenuItems = mutableListOf<SideMenuItem>()
    var socialValues = mutableListOf<SocialValue>()

    var showBadge: Boolean = false
    //endregion

    //region Attrs
    var name: String = ""
    var link: String? = ""
    var label: String = ""
    //endregion

    companion object {
        @JvmStatic
        fun checkValue(value: String) {}
    }

    /**
     * Only the flag is reset; the light* style fields keep their values.
     */
    fun clearLight() {
        this.isLight = false
    }
}
