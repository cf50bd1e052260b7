package app.consent

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * What the settings view reports: a tapped row (appearance, chat, site, language, terms), the
 * offline-mode switch, the title bar's left button, and the view being drawn.
 */
interface SettingsActions {
    /** The appearance row. */
    fun openSupportChat()
    /** The chat row. */
    fun openPostDetail()
    /** The notifications switch was shown again with the current permission state. */
    fun onSettingsRefresh()
    /** The site (multisite) row. */
    fun openSettingsSubscreen()
    /** The language row. */
    fun openAccountScreen()
    /**
     * The terms row.
     */
    fun openTermsAndConditions()
    /** The view has drawn the state it was given. */
    fun onDataLoaded()
    /**
     * The title bar's left button, by the type it was set to.
     */
    fun onTitleBarAction(buttonType: AMSTitleBar.LeftButton)
    /** The offline-mode switch, with its new value. */
    fun setNetworkStatus(isOffline: Boolean)
}
