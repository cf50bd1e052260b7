package settings

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.lorbevio.android.MainApplication
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.network.APIData
import app.lorbevio.network.AppUtils
import app.mlkit.LanguageUtils
import logging.AppLogger
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppConfig {

    var notificationsEnabled = true

    /** The site API's base URL (AppUtils.customApiUrl is the same value); EnvironmentSettings sets it. */
    @JvmField
    var mainApiUrl = ""

    var adminApiUrl = ""

    /** The site's values API URL (read as a tag by the search screen); the main API URL. */
    val API_VALUES_URL: String get() = mainApiUrl

    var appBaseUrl = ""

    @JvmField
    var cachedValue: String = ""

    var pendingMessage: String = ""

    var notificationHandler: app.lorbevio.android.network.models.NotificationHandler =
        app.lorbevio.android.network.models.NotificationHandler()

    var debugEnabled: Boolean = false

    var ready: Boolean = true

    /** The same flag as [ready]. */
    var appReady: Boolean
        get() = ready
        set(value) {
            ready = value
        }

    /** The environment name: AppUtils.environment. */
    val environment: String
        get() = AppUtils.environment

    /** Offline mode: the Room cache serves reads when the network is down (ColorUtils, ThemeSettings and SplashRepository read it too). */
    var offlineModeEnabled: Boolean = false

    var networkOnlineNotified: Boolean = false

    fun setOfflineMode(context: Context, enabled: Boolean) {
        offlineModeEnabled = enabled
    }

    /** The in-app offline switch: on when set to "true" or never set. */
    fun isOfflineModeAllowed(context: Context): Boolean {
        val value = PrefsHelper.getStringPref(context, "offline_mode_enabled_in_app_settings")
        return value == "true" || value == "0"
    }

    @JvmStatic
    fun getMainApiUrl(): String = mainApiUrl

    @JvmStatic
    fun logEvent(message: String) = logMessage(message)


    /**
     * Save both credentials and clear stored data
     */
    @JvmStatic
    fun saveClientCredentials(context: Context, userTokenData: String, appSecretKey: String) {
        // "0" marks an absent value, matching getStringPref's default, so credentials are replaced
        // only when neither argument is "0".
        if (userTokenData != "0" && appSecretKey != "0") {
            AppUtils.senderId = userTokenData
            AppUtils.apiSecret = appSecretKey
        }
        // This persists whatever AppUtils now holds, so earlier credentials are stored again when
        // the arguments were "0".
        if (AppUtils.senderId != "0" && AppUtils.apiSecret != "0") {
            val clientIdEditor =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            clientIdEditor.putString("client_id", AppUtils.senderId)
            clientIdEditor.apply()
            val clientSecretEditor =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            clientSecretEditor.putString("client_secret", AppUtils.apiSecret)
            clientSecretEditor.apply()
        }
        // Everything below runs whether or not credentials were saved.
        val encryptedSharedPreferences = (context.applicationContext as MainApplication).encryptedSharedPrefs
        encryptedSharedPreferences.remove("masterToken")
        AppUtils.authToken = ""
        PrefsHelper.removePrefIfPresent(context, "consentData")
        PrefsHelper.removePrefIfPresent(context, "multiSite")
        PrefsHelper.removePrefIfPresent(context, "MergeAppName")
        PrefsHelper.savePref(context, "English", "defLanguageName")
        PrefsHelper.savePref(context, "en", "defaultLang")
        if (ThemeSettings.useDatabase) {
            // The launch is not awaited, so tables may still hold data when this method returns.
            CoroutineScope(Dispatchers.IO).launch {
                AppDatabase.getInstance(context).clearAllTables()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Failures here are only printed and never reach the caller.
                LanguageUtils.clearDatabase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun getCachedValue(): String {
        return cachedValue
    }

    // Points the API and app URLs at the given environment
    fun setEnvironment(env: String) {
        // An unknown env leaves the environment's URLs as they were, and the admin URL is the same
        // in every case.
        when (env) {
            "dev" -> {
                AppUtils.customApiUrl = "https://dev.custom.api.vendor.example/api/"
                AppUtils.adminApiUrl = "https://admin.vendor.example/api/"
                AppUtils.appUrl = "https://dev.app.vendor.example/"
            }

            "stage" -> {
                AppUtils.customApiUrl = "https://stage.custom.api.vendor.example/api/"
                AppUtils.adminApiUrl = "https://admin.vendor.example/api/"
                AppUtils.appUrl = "https://stage.app.vendor.example/"
            }

            "test" -> {
                AppUtils.customApiUrl = "https://test.custom.api.vendor.example/api/"
                AppUtils.adminApiUrl = "https://admin.vendor.example/api/"
                AppUtils.appUrl = "https://test.app.vendor.example/"
            }

            "live" -> {
                AppUtils.customApiUrl = "https://custom.api.vendor.example/api/"
                AppUtils.adminApiUrl = "https://admin.vendor.example/api/"
                AppUtils.appUrl = "https://app.vendor.example/"
            }
        }
        // The server setting, when set, takes the place of these addresses.
        EnvironmentSettings.applyServerUrl()
    }

    /**
     * Checks if the active network uses Wi-Fi or cellular transport
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Ethernet and other transports report false even when connected.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    fun logException(e: Exception) {
        e.printStackTrace()
    }

    @JvmStatic
    fun logMessage(message: String?) {
        AppLogger.log("CustomApp", message)
    }

    fun logMessageWithTag(tag: String?, message: String?) {
        AppLogger.log(tag, message)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(dateString: String?): String? {
        // Null and empty input are returned unchanged.
        if (dateString.isNullOrEmpty()) return dateString

        try {
            // Replace Z with +0000 if it exists
            val normalizedDateStr = dateString.replace("Z", "+0000")
            // Formatters are created per call because SimpleDateFormat is not thread-safe. Output
            // uses the default locale and time zone, giving day, short month, year and a trailing
            // space.
            val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            val outputDateFormatter = SimpleDateFormat("d MMM yyyy ")

            // Try parsing with milliseconds
            val date = try {
                inputDateFormatter.parse(normalizedDateStr)
            } catch (e: Exception) {
                // If that fails, try without milliseconds
                val inputFormatterNoMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                inputFormatterNoMillis.parse(normalizedDateStr)
            }

            return outputDateFormatter.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            // If all parsing attempts fail, return the original string
            return dateString
        }
    }

    // The home screen's values (HomeActivity): tab transitions, theme, status bar height, and the
    // bottom bar's colours from the settings' bottom_menu_style as model colour specs.
    var animateTransitions: Boolean = true

    val themeMode: app.mlkit.ThemeColors.ThemeMode
        get() = app.mlkit.ThemeColors.themeMode

    var statusBarHeight: Int = 0

    fun applyTheme(mode: app.mlkit.ThemeColors.ThemeMode, context: Context) = ColorUtils.applyTheme(mode, context)

    /** A settings colour (app_data) as stops of hex and opacity; none when it is missing. */
    fun toGradientSpec(appData: app.lorbevio.android.network.response.settingsResponse.AppData?): model.GradientSpec =
        model.GradientSpec().apply {
            colors = appData?.colors?.map { data ->
                model.ColorStop().apply { color = data.hex; opacity = data.alpha ?: 1f }
            } ?: emptyList()
        }

    /** One colour ("#RRGGBB") with its opacity ("0".."1") as a one-stop spec. */
    fun createColorSpec(hex: String, alpha: String): model.GradientSpec =
        model.GradientSpec().apply {
            colors = listOf(model.ColorStop().apply { color = hex; opacity = alpha.toFloatOrNull() ?: 1f })
        }

    /** The header's colours in force (ThemeColors' primary gradient), which the status bar sits on. */
    fun getThemeGradient(): model.GradientSpec =
        model.GradientSpec().apply {
            colors = app.mlkit.ThemeColors.primaryGradient?.stops?.map { stop ->
                model.ColorStop().apply { color = stop.color; opacity = stop.alpha ?: 1f }
            }
        }

    private fun bottomMenuStyle() = APIData.getInstance().settings?.getAppearance()?.getBottom_menu()?.getBottom_menu_style()

    private fun firstHex(colorObject: app.lorbevio.android.network.response.settingsResponse.ButtonColorObject?): String? =
        colorObject?.app_data?.colors?.firstOrNull()?.hex

    fun getTextColor(): String? = firstHex(bottomMenuStyle()?.getBottom_menu_text_color_object())

    fun getIconColor(): String? = firstHex(bottomMenuStyle()?.getBottom_menu_icon_color_object())

    fun getTextColorForUnrollMenu(): String? = firstHex(bottomMenuStyle()?.getBottom_menu_selected_text_color_object())

    fun getIconColorForUnrollMenu(): String? = firstHex(bottomMenuStyle()?.getBottom_menu_selected_icon_color_object())

    fun getBgColorForUnrollMenu(): String? = firstHex(bottomMenuStyle()?.getBottom_menu_bg_color_object())

    fun getOpacityForUnrollMenu(): Float? =
        bottomMenuStyle()?.getBottom_menu_bg_color_object()?.app_data?.colors?.firstOrNull()?.alpha

    /** The bar's background (bottom_menu_bg_color_object), no border colour given by the settings. */
    fun getBottomBarBackground(): bottommenu.BottomBarBackground =
        bottommenu.BottomBarBackground(toGradientSpec(bottomMenuStyle()?.getBottom_menu_bg_color_object()?.app_data))
}
