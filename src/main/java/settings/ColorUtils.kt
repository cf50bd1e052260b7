package settings

import android.content.Context
import android.content.res.Configuration
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.mlkit.ThemeColors

/**
 * Display state shared by the screens (layout direction, insets, theme) and the offline-mode flag
 * under the names its readers use.
 */
object ColorUtils {

    @JvmField
    var isRtl: Boolean = false

    @JvmField
    var logEnabled: Boolean = true

    @JvmField
    var titleBarInsetTop: Int = 0

    @JvmField
    var topInset: Float = 0f

    @JvmField
    var bottomInset: Float = 0f

    // The offline-mode flag (AppConfig.offlineModeEnabled) under its readers' names.
    val offlineMode: Boolean get() = AppConfig.offlineModeEnabled
    val isOfflineAllowed: Boolean get() = AppConfig.offlineModeEnabled
    val offlineModeEnabled: Boolean get() = AppConfig.offlineModeEnabled
    val skipNetworkCheck: Boolean get() = AppConfig.offlineModeEnabled

    /** Whether switching site also clears the Room cache: it is only filled in offline mode. */
    val isMultiSiteDefault: Boolean get() = AppConfig.offlineModeEnabled
    val clearCacheOnSelect: Boolean get() = AppConfig.offlineModeEnabled

    /** The theme in force. */
    val themeMode: ThemeColors.ThemeMode get() = ThemeColors.themeMode

    /** The stored appearance choice ("appTheme": Light, Dark or Default = the device's), resolved to light or dark. */
    fun getThemeMode(context: Context): ThemeColors.ThemeMode =
        when (PrefsHelper.getStringPref(context, "appTheme")) {
            "Dark" -> ThemeColors.ThemeMode.DARK
            "Default" -> systemThemeMode(context)
            else -> ThemeColors.ThemeMode.LIGHT
        }

    /** Stores the appearance choice and puts its colours in force. */
    fun applyTheme(mode: ThemeColors.ThemeMode, context: Context) {
        PrefsHelper.savePref(context, mode.toString(), "appTheme")
        ThemeColors.setTheme(if (mode == ThemeColors.ThemeMode.DEFAULT) systemThemeMode(context) else mode)
    }

    /** Keeps the parsed settings in memory and sets offline mode from them and the in-app switch. */
    fun saveSettings(settingsResponse: SettingsResponse?, context: Context) {
        if (settingsResponse == null) return
        APIData.getInstance().settings = settingsResponse
        AppConfig.setOfflineMode(
            context,
            settingsResponse.getGeneral1()?.getEnable_offline_mode() == 1 && AppConfig.isOfflineModeAllowed(context)
        )
    }

    private fun systemThemeMode(context: Context): ThemeColors.ThemeMode =
        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            ThemeColors.ThemeMode.DARK
        else ThemeColors.ThemeMode.LIGHT
}
