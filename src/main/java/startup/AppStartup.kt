package startup

import android.app.Application
import app.lorbevio.android.R
import app.lorbevio.network.AppUtils
import settings.AppConfig
import settings.PrefsHelper

/** Start-up values: the app's own site credentials and the server addresses. */
object AppStartup {

    @JvmStatic
    fun init(app: Application) {
        AppUtils.defaultClientId = app.getString(R.string.default_client_id)
        AppUtils.defaultClientSecret = app.getString(R.string.default_client_secret)
        // Credentials already set in memory win over the saved ones.
        if (AppUtils.senderId.isEmpty() || AppUtils.apiSecret.isEmpty()) {
            // The credentials saved by the last switch of site, else the app's own.
            val savedId = PrefsHelper.getStringPref(app, "client_id")
            val savedSecret = PrefsHelper.getStringPref(app, "client_secret")
            // "0" counts as no saved value; both must be saved or the app's own pair is used,
            // never a mix of the two.
            val saved = savedId != "0" && savedSecret != "0"
            AppUtils.senderId = if (saved) savedId else AppUtils.defaultClientId
            AppUtils.apiSecret = if (saved) savedSecret else AppUtils.defaultClientSecret
        }
        // Runs after the credentials are settled, on every start.
        AppConfig.setEnvironment(AppUtils.environment)
    }
}
