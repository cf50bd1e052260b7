/*
 * Handles the init call's result on the splash screen and decides whether the stored settings can
 * be reused. On success it compares the stored init timestamp and settings id with the response. A
 * match goes straight to the force-update check. Any other outcome asks the view model to fetch
 * settings, except the invalid master token error, which restarts initialization.
 */
package app.consent

import android.content.Context
import androidx.lifecycle.Observer
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.ErrorBody
import app.lorbevio.android.network.response.InitApiResponse
import app.lorbevio.network.ApiResult
import app.lorbevio.network.AppUtils
import com.google.gson.Gson

class InitResponseObserver(private val fragment: SplashFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The generic cast is unchecked, and a value that is not an ApiResult throws here, outside
        // the try block.
        val res = value as ApiResult<InitApiResponse>
        when (res) {
            is ApiResult.Success -> {
                val gson = Gson()
                // The value is turned into JSON and parsed back into an InitApiResponse, so a
                // parse error is caught below and falls back to fetching settings.
                val res = gson.toJson(res.value)
                try {
                    if(res != null) {
                        val initApiResponse = gson.fromJson<InitApiResponse?>(res, InitApiResponse::class.java)
                        val prefs = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        // A missing timestamp reads as "0", which the check below treats as
                        // nothing stored.
                        val storedInitUpdatedAt = prefs.getString("init_timestamp", "0").toString()

                        val apiData = APIData.instance ?: APIData().also { APIData.instance = it }

                        val settingsResponse = apiData.getSettings(fragment.requireContext())

                        // Stored settings are still current when the ids and the init timestamp match
                        if (storedInitUpdatedAt != "0" && settingsResponse?._id != null &&
                            initApiResponse?._id != null && initApiResponse.init_updated_at != null &&
                            settingsResponse._id == initApiResponse._id && storedInitUpdatedAt == initApiResponse.init_updated_at
                        ) {

                            fragment.checkForceUpdate()

                        } else {
                            // The new timestamp is saved before the settings arrive. A null one is
                            // stored as "0", so the next start cannot match and fetches again.
                            prefs.edit().putString("init_timestamp", initApiResponse?.init_updated_at ?: "0").apply()
                            SplashFragment.viewModelOf(fragment).getSettings(AppUtils.authToken)
                        }
                    } else {
                        SplashFragment.viewModelOf(fragment).getSettings(AppUtils.authToken)
                    }
                } catch (e: Exception) {
                    SplashFragment.viewModelOf(fragment).getSettings(AppUtils.authToken)
                }
            }
            is ApiResult.Failure -> {
                // Only error 419 whose message equals the invalid master token text, ignoring
                // case, restarts initialization.
                if (res.errorCode == 419 && res.errorBody?.message.toString().equals("Unauthenticated. Invalid Master token.", true)) {
                    SplashFragment.viewModelOf(fragment).initialize()
                } else {
                    SplashFragment.viewModelOf(fragment).getSettings(AppUtils.authToken)
                }
            }
            else -> {
                SplashFragment.viewModelOf(fragment).getSettings(AppUtils.authToken)
            }
        }
    }
}
