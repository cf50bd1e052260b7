package settings

import app.lorbevio.network.AppUtils

/**
 * Which server the app talks to. [serverUrl] is the setting: the system property
 * "lorbevio.server" when given, else the local server stand-in's default address. While it is set,
 * it replaces the addresses of every environment (API, builder-account API, web pages); set it to
 * "" to use the environment's own addresses.
 */
object EnvironmentSettings {

    /**
     * Non-empty by default, so every environment's addresses are replaced unless the property or a
     * caller sets this otherwise.
     */
    @JvmField
    var serverUrl: String = System.getProperty("lorbevio.server") ?: "http://127.0.0.1:8085/"

    /** Points the API, admin and app URLs at the environment (and at [serverUrl] when set). */
    @JvmStatic
    fun setEnvironment(env: String) = AppConfig.setEnvironment(env)

    /** Called at the end of AppConfig.setEnvironment. */
    @JvmStatic
    fun applyServerUrl() {
        val server = serverUrl.trim()
        // A blank setting (after trim) keeps the environment's own addresses.
        if (server.isEmpty()) return
        // Adds a missing trailing slash, so the results are always base/api/ and base/admin/api/.
        val base = if (server.endsWith("/")) server else "$server/"
        AppUtils.customApiUrl = base + "api/"
        AppUtils.adminApiUrl = base + "admin/api/"
        AppUtils.appUrl = base
    }
}
