/*
 * Handles the master token request result. On success it stores the token in encrypted preferences
 * and in AppUtils, then asks the view model for settings with it; any other result leaves the
 * splash screen.
 */
package app.consent

import androidx.lifecycle.Observer
import app.lorbevio.android.MainApplication
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.MasterTokenResponse
import app.lorbevio.network.ApiResult
import app.lorbevio.network.AppUtils
import startup.AppInitializer

class MasterTokenObserver(private val fragment: SplashFragment) : Observer<ApiResult<*>> {
    override fun onChanged(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Success -> {
                if (APIData.instance == null) {
                    APIData.instance = APIData()
                }
                if (APIData.instance == null) {
                    AppInitializer.init()
                }
                // The cast throws if a success carries anything other than a MasterTokenResponse.
                val token =
                    (apiResult.value as MasterTokenResponse).access_token
                (fragment.requireContext().applicationContext as MainApplication).getEncryptedSharedPrefs()
                    .putString("masterToken", token)
                AppUtils.authToken = token
                // Settings are requested only after the token has been saved in both places.
                fragment.viewModel.getSettings(token)
            }

            is ApiResult.Failure -> {
                fragment.navigateFromSplash()
            }

            else -> {
                fragment.navigateFromSplash()
            }
        }
    }
}
