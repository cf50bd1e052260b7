package app.lorbevio.network

import android.content.Context
import app.lorbevio.android.network.models.NotificationHandler
import logging.AppLogger
import settings.AppConfig

/**
 * App-wide session values: the site's client credentials, the master token, the server addresses
 * and the home screen's icon paths (core.AppUtils points here too).
 */
object AppUtils {

    /** Master token (AmsMasterToken) of the current site; "" until fetched or read back. */
    @JvmField
    var authToken: String = ""

    @JvmField
    var refreshToken: String = ""

    /**
     * The token_type half of "<token_type> <access_token>"; it defaults to "Bearer".
     */
    @JvmField
    var tokenType: String = "Bearer"

    /** Client id of the current site (AmsClientID); set from the built-in default at start. */
    @JvmField
    var senderId: String = ""

    /** Client secret of the current site (AmsClientSecret). */
    @JvmField
    var apiSecret: String = ""

    /** The app's own site, the credentials it was built with. */
    @JvmField
    var defaultClientId: String = ""

    @JvmField
    var defaultClientSecret: String = ""

    /** dev, stage, test or live. */
    @JvmField
    var environment: String = "live"

    @JvmField
    var debugEnabled: Boolean = false

    @JvmField
    var androidKey: String = ""

    /** The site API's base URL: the same value as AppConfig.mainApiUrl. */
    @JvmStatic
    var customApiUrl: String
        get() = AppConfig.mainApiUrl
        set(value) {
            // No backing field here: reads and writes go to AppConfig, so both names always agree.
            AppConfig.mainApiUrl = value
        }

    @JvmField
    var adminApiUrl: String = ""

    @JvmField
    var appUrl: String = ""

    @JvmField
    var defaultLanguage: String = "English"

    @JvmField
    var isFirstLaunch: Boolean = true

    @JvmField
    var offlineMessage: String = ""

    @JvmField
    var lightIconUrl: String = ""

    @JvmField
    var boldIconUrl: String = ""

    @JvmField
    var regularIconUrl: String = ""

    @JvmField
    var flaticonUrl: String = ""

    /** A pushed item that opened the app and is still to be shown: AppConfig.notificationsEnabled. */
    @JvmStatic
    var hasPendingNotification: Boolean
        get() = AppConfig.notificationsEnabled
        set(value) {
            // The same write-through as customApiUrl; the flag itself lives in AppConfig.
            AppConfig.notificationsEnabled = value
        }

    /** That item: AppConfig.notificationHandler. */
    @JvmStatic
    var pendingNotification: NotificationHandler
        get() = AppConfig.notificationHandler
        set(value) {
            AppConfig.notificationHandler = value
        }

    /**
     * Returns this object itself, so Java code can reach it as AppUtils.getInstance().
     */
    @JvmStatic
    fun getInstance(): AppUtils = this

    /**
     * The same value as the authToken field; empty until the token is fetched or read back.
     */
    @JvmStatic
    fun getAuthToken(): String = authToken

    /**
     * Base for icon paths that are not full URLs; SubMenuAdapter prefixes such paths with it.
     */
    @JvmStatic
    fun getFlaticonPath(): String = flaticonUrl

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = AppConfig.isNetworkAvailable(context)

    @JvmStatic
    fun log(message: String?) = AppLogger.log("AppUtils", message)
}
