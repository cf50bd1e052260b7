/*
 * Handles an incoming event by parsing its data as JSON into a PusherResponse and calling c() on
 * the pusher. It then stores the access token in the app's encrypted preferences under admin_token
 * and the token type in the CMS_SHARED_PREFERENCES file, starts AuthActivity with FromStartUp
 * false, and takes the login service out of the foreground. Any exception, such as malformed JSON
 * or a failed cast, is printed, and none of the later steps run.
 */
package pusher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import logging.AppLogger
import app.lorbevio.android.MainApplication
import app.lorbevio.android.network.response.PusherResponse
import app.lorbevio.android.services.LoginService
import app.lorbevio.android.ui.activities.AuthActivity
import app.lorbevio.network.AppUtils
import com.google.gson.Gson
import he.b_2
import ie.d_2
import ie.e_2

class PusherLoginListener(val pusher: b_2, val loginService: LoginService): e_2 {
    override fun a(event: d_2) {
        val data = event.a().toString()
        try {
            val result = Gson().fromJson(data, PusherResponse::class.java)
            // Gson can return null, for example for empty data, so a missing result or token gives
            // an empty string.
            val loggedToken = result?.token?.accessToken ?: ""
            // The token itself stays out of the log
            AppLogger.log("Pusher Response ----- ", if (loggedToken.isEmpty()) "" else "<hidden>")
            pusher.c()
            val authIntent = Intent(loginService.applicationContext, AuthActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("FromStartUp", false)
            authIntent.putExtras(bundle)
            AppUtils.refreshToken = result?.token?.accessToken ?: ""
            // A response without a token type falls back to Bearer.
            AppUtils.tokenType = result?.token?.tokenType ?: "Bearer"
            (loginService.applicationContext as MainApplication).getEncryptedSharedPrefs()
                .putString(
                    "admin_token",
                    AppUtils.refreshToken
                )
            val tokenType = AppUtils.tokenType
            val sharedPref: SharedPreferences =
                loginService.getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
            with(sharedPref.edit()) {
                putString("admin_token_type", tokenType)
                apply()
            }
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP reuses
            // an existing AuthActivity by clearing the activities above it.
            authIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            loginService.startActivity(authIntent)
            // Passing true also removes the service's foreground notification.
            loginService.stopForeground(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
