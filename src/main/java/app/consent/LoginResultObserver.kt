/*
 * Handles user verification results on the login screen and hides the progress bar first for every
 * result. A verified user sets the login view's l to true and m to false, then calls e(). An
 * unverified user gets l and m both true only when registration is allowed; otherwise a translated
 * registration-disabled toast is shown.
 */
package app.consent

import android.view.View
import androidx.lifecycle.Observer
import app.lorbevio.android.R
import app.lorbevio.android.network.models.login.VerifyUserData
import app.lorbevio.network.ApiResult
import app.mlkit.LanguageUtils

class LoginResultObserver(
    private val activity: LoginFragment
) : Observer<ApiResult<VerifyUserData>> {
    override fun onChanged(value: ApiResult<VerifyUserData>) {
        val activity = activity
        activity.binding.progressBar.visibility = View.GONE

        when (value) {
            is ApiResult.Success -> {
                val data = value.value
                val status = data.status
                if (status) {
                    activity.binding.amsLoginView.apply {
                        l = true
                        m = false
                        e()
                    }
                } else {
                    val settings = activity.settings
                    val userRegAllowed =
                        settings?.general1
                            ?.login_settings
                            ?.user_registration_allowed_bool

                    // Only the value 1 allows registration. Null settings, or a null anywhere in
                    // the chain, yields null and shows the disabled message.
                    if (userRegAllowed != 1) {
                        val msg = activity.getString(R.string.user_registration_disabled_message)
                        LanguageUtils
                            .translateFromEnglish(msg, ShowToastLambda(activity))
                    } else {
                        activity.binding.amsLoginView.apply {
                            l = true
                            m = true
                            e()
                        }
                    }
                }
            }

            is ApiResult.Failure -> {
                // A failure without a message shows no toast, since no fallback text is used here.
                value.errorBody?.message?.let { translatedMsg ->
                    LanguageUtils.translateFromEnglish(translatedMsg, ShowToastLambda(activity))
                }
            }

            else -> {}
        }
    }
}
