/*
 * Common base for activities. It logs lifecycle callbacks under the concrete subclass name, sets a
 * floating view's visibility, and applies a chosen locale to resources and window layout
 * direction. The PersistableBundle onCreate, onPause, onStop and onActivityResult are final.
 * onStart, onResume and onDestroy stay open, so a subclass override must call super to keep their
 * logging.
 */
package app.lorbevio.android.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import app.lorbevio.android.network.APIData
import androidx.appcompat.app.AppCompatActivity
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import logging.AppLogger
import session.SessionData
import settings.AppConfig
import settings.ColorUtils
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    fun updateFloatingViewVisibility(amsFloatingView: AMSFloatingView) {
        val isLoggedIn = checkLoginStatus()

        // The floating view stays hidden in both cases
        if (isLoggedIn && isNetworkAvailable(this)) {
            amsFloatingView.visibility = View.GONE
        } else {
            amsFloatingView.visibility = View.GONE
        }
    }

    /**
     * Returns true only if the active network has Wi-Fi or cellular transport; no active network
     * or any other transport gives false.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork // Get the active network
        val capabilities: NetworkCapabilities? = network?.let { connectivityManager.getNetworkCapabilities(it) }

        return capabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } ?: false
    }

    /**
     * A user counts as logged in whenever the session token is non-empty.
     */
    private fun checkLoginStatus(): Boolean {
        return SessionData.userToken.isNotEmpty()
    }

    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        AppLogger.log(this.javaClass.name, "CREATED")
    }

    override fun onStart() {
        super.onStart()
        AppLogger.log(this.javaClass.name, "STARTED")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(this.javaClass.name, "RESUMED")
    }

    final override fun onPause() {
        super.onPause()
        AppLogger.log(this.javaClass.name, "PAUSED")
    }

    final override fun onStop() {
        super.onStop()
        AppLogger.log(this.javaClass.name, "STOPPED")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(this.javaClass.name, "DESTROYED")
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val mainApiUrl = AppConfig.mainApiUrl
        AppLogger.log("Base Activity", "Inside Activity Result home")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing unless APIData reports the language feature enabled for this activity.
     */
    fun applyLocale(selectedLag: String, rtl: Boolean) {
        if (APIData.instance == null) {
            APIData.instance = APIData()
        }
        // Falls back to a fresh, unshared APIData if the shared instance is still null.
        val apiData = APIData.instance ?: APIData()
        if (apiData.isLanguageFeatureEnabled(this)) {
            val defaultLang = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
                "defaultLang", "0").toString()
            // An empty or "0" selection uses the stored default; for example "" with default "fr"
            // gives "fr", while "de" gives "de".
            val oldLangCode = if (selectedLag.isEmpty() || selectedLag == "0" ) defaultLang else selectedLag

            // If both the selection and the default are unset, the result is "0" and the locale
            // stays unchanged.
            if (oldLangCode.isNotEmpty() && oldLangCode != "0") {
                val languageUtils = LanguageUtils
                languageUtils.downloadLanguageModel(oldLangCode, IgnoreBooleanAction)

                val locale = Locale(oldLangCode)
                val resources = resources
                val displayMetrics = resources.displayMetrics
                // Changes the default locale for the whole process, not just this activity.
                Locale.setDefault(locale)

                val configuration = resources.configuration
                configuration.setLayoutDirection(locale)
                // Pushes the locale's layout direction into this activity's resources so the check
                // below sees it.
                resources.updateConfiguration(configuration, displayMetrics)

                // With rtl set, the window turns RTL only for a right-to-left locale such as "ar".
                // Otherwise only the two flags are cleared. Without rtl, LTR is forced and the
                // flags are left alone.
                if (rtl) {
                    if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        ColorUtils.isRtl = true
                        ThemeColors.useSystemTheme=true
                    } else {
                        ColorUtils.isRtl = false
                        ThemeColors.useSystemTheme=false
                    }
                } else {
                    window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
            }
        }
    }
}
