/*
 * Holds the side-menu section of a settings response: the menu type, optional primary, secondary
 * and default menus with status flags, and social entries. Absent fields become null, except
 * social_menu_status, which defaults to 0.
 */
package app.lorbevio.android.network.response.settingsResponse

data class SideMenu(
    val custom_cms_items: List<BottomMenuItem>?,
    val menu_type: String,
    val primary_menu_status: Int? = null,
    val secondary_menu_status: Int? = null,
    val primary_menu: List<CustomProMenus>? = null,
    val secondary_menu: List<CustomProMenus>? = null,
    val settings: NewMenuSettings? = null,
    val enable_menu: Int? = null,
    val default_menu: CustomProMenus? = null,
    val social_menu_status: Int? = 0,
    val social_menu: List<SocialMenu>? = null,
) {
    // Getter-style reads of Kotlin callers (HomeActivity, APIData)
    @JvmName("getDefault_menuOf") fun getDefault_menu() = default_menu
    @JvmName("getEnable_menuOf") fun getEnable_menu() = enable_menu
}
