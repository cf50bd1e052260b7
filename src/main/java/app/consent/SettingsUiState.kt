package app.consent

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Everything the settings view shows: the title bar, which rows are present with their texts and
 * switch states, and the version line. Rows whose flag is false are hidden.
 */
class SettingsUiState {
    var listener: SettingsActions? = null
    /**
     * BACK unless set.
     */
    var leftButton: AMSTitleBar.LeftButton = AMSTitleBar.LeftButton.BACK
    var title: String = ""
    var versionName: String = ""

    /**
     * Each flag below hides or shows its row. The texts are shown only with their rows.
     */
    var showAppearance: Boolean = false

    var showPushNotifications: Boolean = false
    var pushNotificationsText: String = ""
    var notificationsText: String = ""
    var notificationsEnabled: Boolean = false

    /**
     * offlineModeEnabled shows the row. offlineModeOn is the switch's position.
     */
    var offlineModeEnabled: Boolean = false
    var offlineModeOn: Boolean = false
    var offlineModeText: String = ""

    var chatEnabled: Boolean = false
    var chatText: String = ""

    var languageEnabled: Boolean = false
    var languageText: String = ""
    var languageName: String = ""

    var multisiteEnabled: Boolean = false
    var siteText: String = ""
    var siteName: String = ""
    var siteSelected: Boolean = false
    var siteUrl: String = ""

    var termsEnabled: Boolean = false
    var termsText: String = ""
}
