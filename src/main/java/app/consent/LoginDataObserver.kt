/*
 * Handles login API results for the login screen. A success hands the LoginData to
 * LoginFragment.onLoginSucceeded. A failure shows a long toast with the translated error message
 * and hides the progress bar. Any other result is ignored.
 */
package app.consent

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.lorbevio.android.R
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.network.ApiResult
import app.mlkit.LanguageUtils

class LoginDataObserver(
    private val activity: LoginFragment
) : Observer<ApiResult<LoginData>> {
    override fun onChanged(value: ApiResult<LoginData>) {
        if (value is ApiResult.Success) {
            LoginFragment.onLoginSucceeded(activity, value.value)
        } else if (value is ApiResult.Failure) {
            // Without an error body message, the generic error string is translated instead.
            LanguageUtils.translateFromEnglish(
                value.errorBody?.message ?: activity.getString(R.string.some_error_occured)
            ) {
                Toast.makeText(activity.requireContext(), it, Toast.LENGTH_LONG).show()
            }
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
