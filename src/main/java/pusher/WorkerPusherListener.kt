/*
 * Handles an incoming event for a worker. It parses the event data as JSON, calls c() on the
 * pusher, stores the access token in the application's encrypted preferences and the token type,
 * defaulting to Bearer, in CMS_SHARED_PREFERENCES. It then starts AuthActivity with FromStartUp
 * false. The intent and encrypted preferences come from the worker's application context, while
 * the plain preferences and the activity start use the context passed in. Any exception is
 * printed, and the remaining steps are skipped.
 */
package pusher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import app.lorbevio.android.MainApplication
import app.lorbevio.android.network.response.PusherResponse
import app.lorbevio.android.services.WorkerClass
import app.lorbevio.android.ui.activities.AuthActivity
import app.lorbevio.network.AppUtils
import com.google.gson.Gson
import he.b_2
import ie.d_2
import ie.e_2

class WorkerPusherListener(val pusher: b_2, val worker: WorkerClass, val context: Context): e_2 {
    override fun a(event: d_2) {
        val data = event.a().toString()
        try {
            val result = Gson().fromJson(data, PusherResponse::class.java)
            pusher.c()
            val authIntent = Intent(worker.applicationContext, AuthActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("FromStartUp", false)
            authIntent.putExtras(bundle)
            AppUtils.refreshToken = result?.token?.accessToken ?: ""
            AppUtils.tokenType = result?.token?.tokenType ?: "Bearer"
            (worker.applicationContext as MainApplication).getEncryptedSharedPrefs()
                .putString(
                    "admin_token",
                    AppUtils.refreshToken
                )
            val tokenType = AppUtils.tokenType
            val sharedPref: SharedPreferences =
                context.getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
            with(sharedPref.edit()) {
                putString("admin_token_type", tokenType)
                apply()
            }
            // NEW_TASK is needed whenever the given context is not an Activity.
            authIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(authIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
