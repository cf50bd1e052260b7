package app.profile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The profile screen's actions (ProfileFragment): title bar, the rows and the confirm sheets. */
interface ProfileActions {
    /**
     * Receives the title bar's left button, forwarded by TitleBarListener.
     */
    fun onTitleBarAction(buttonType: AMSTitleBar.LeftButton)
    fun onStopHook()
    fun onEmptyAction()
    fun onResumeHook()
    /** Change password. */
    fun openHome()
    /** Login (guest view). */
    fun checkLoginSetting()
    /**
     * Each callback runs after its request clears the stored login; the compose rows use it to
     * switch to the guest view.
     */
    fun showDeleteDialog(callback: DeleteCallback)
    fun showLogoutDialog(callback: LogoutCallback)
    /** Settings. */
    fun openPostSettings()
    /** Chat. */
    fun openAddresses()
    /** Edit profile. */
    fun openWishlist()
    /** Bookmarks. */
    fun openAccount()
}
