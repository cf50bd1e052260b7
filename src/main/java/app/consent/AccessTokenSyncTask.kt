/*
 * On confirmation, shows the profile screen's progress bar and has its view model log out with the
 * stored auth token and the login's access token. The callback then clears the three login
 * preferences and runs onComplete.
 */
package app.consent

import android.view.View
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.network.AppUtils
import app.ui.dialog.ExitListener
import settings.PrefsHelper

class AccessTokenSyncTask(
    private val activity: ProfileFragment,
    private val loginData: LoginData?,
    private val onComplete: () -> Unit
) : ExitListener {
    override fun onExit() {
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.viewModel.apply {
            // A null loginData sends an empty access token.
            logout(AppUtils.getAuthToken(), loginData?.access_token ?: "") {
                PrefsHelper.removePref(activity.requireContext(), "isLoggedIn")
                PrefsHelper.removePref(activity.requireContext(), "login_data")
                PrefsHelper.removePref(activity.requireContext(), "user_profile_data")
                onComplete()
            }
        }
    }

    /**
     * Cancelling keeps the user logged in.
     */
    override fun onCancel() {
    }

}
