package settings

import android.content.Context
import android.content.res.Configuration
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.settingsResponse.AppData
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.mlkit.ThemeColors
import y7.ColorStop
import y7.GradientSpec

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
    /**
     * The same value as isMultiSiteDefault.
     */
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
        // DEFAULT is stored as it is, but resolved to the device's light or dark before it takes
        // effect.
        ThemeColors.setTheme(if (mode == ThemeColors.ThemeMode.DEFAULT) systemThemeMode(context) else mode)
    }

    /** Keeps the parsed settings in memory and sets offline mode from them and the in-app switch. */
    fun saveSettings(settingsResponse: SettingsResponse?, context: Context) {
        // A null response leaves the previous settings and offline mode unchanged.
        if (settingsResponse == null) return
        APIData.getInstance().settings = settingsResponse
        // Offline mode needs both enable_offline_mode == 1 in the settings and the in-app
        // permission; if either is off, it is turned off.
        AppConfig.setOfflineMode(
            context,
            settingsResponse.getGeneral1()?.getEnable_offline_mode() == 1 && AppConfig.isOfflineModeAllowed(context)
        )
    }

    /** A settings colour ({type, colors: [{hex, alpha, position}]}) as a gradient of colour stops. */
    fun parseColorData(appData: AppData): ColorGradient {
        val spec = GradientSpec()
        // Linear names map to 2 and radial names to 3; any other type, null included, maps to 1.
        spec.type = when (appData.type) {
            "linear", "linear_gradient", "gradient" -> 2
            "radial", "radial_gradient" -> 3
            else -> 1
        }
        // A null colour list leaves the stops null, not empty.
        spec.stops = appData.colors?.map { data ->
            ColorStop().apply {
                color = data.hex
                // A missing alpha is opaque (1) and a missing position is 0; position 50 becomes
                // "50%".
                alpha = data.alpha ?: 1f
                position = "${data.position ?: 0}%"
            }
        }
        return ColorGradient(spec)
    }

    /** One hex colour with an alpha ("1", "1F", "0.5") as a one-stop gradient. */
    fun toColorGradient(appData: AppData): ColorGradient = parseColorData(appData)

    fun appDataToColorsList(appData: AppData): ColorGradient = parseColorData(appData)

    fun colorToColorsList(hex: String, alpha: String): ColorGradient = parseColor(hex, alpha)

    /** No colour of its own: the page view draws its default. */
    fun defaultColor(): ColorGradient? = null

    fun parseColor(hex: String, alpha: String): ColorGradient {
        val spec = GradientSpec()
        spec.stops = listOf(ColorStop().apply {
            color = hex
            // Trailing F or f is dropped before parsing, so "1F" gives 1 and "0.5" gives 0.5;
            // unparsable text gives 1.
            this.alpha = alpha.trimEnd('F', 'f').toFloatOrNull() ?: 1f
            position = "0%"
        })
        return ColorGradient(spec)
    }

    private fun systemThemeMode(context: Context): ThemeColors.ThemeMode =
        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            ThemeColors.ThemeMode.DARK
        else ThemeColors.ThemeMode.LIGHT
}

/** Colour stops parsed from a settings colour, with the gradient they form. */
class ColorGradient(val gradient: GradientSpec) {
    /**
     * colorStops, stops and colors all return the same list.
     */
    val colorStops: List<ColorStop>? get() = gradient.stops
    val stops: List<ColorStop>? get() = gradient.stops
    val colors: List<ColorStop>? get() = gradient.stops
}
