package settings

import app.mlkit.ThemeColors

/** Theme and offline-cache switches, under the names some callers use. */
object ThemeSettings {

    /** The theme in force: ThemeColors.themeMode. */
    @JvmStatic
    var themeMode: ThemeColors.ThemeMode
        get() = ThemeColors.themeMode
        set(value) {
            // Writes straight to ThemeColors; unlike ColorUtils.applyTheme, nothing is saved to
            // the preferences.
            ThemeColors.themeMode = value
        }

    /** Offline mode (the Room cache is read and written): AppConfig's offline-mode flag. */
    @JvmStatic
    val useDatabase: Boolean
        get() = AppConfig.offlineModeEnabled
}
