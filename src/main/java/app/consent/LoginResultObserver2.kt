/*
 * Handles login results. A success passes the login data to LoginFragment.onLoginSucceeded, while
 * a failure shows a translated error (the server message or a generic string) and hides the
 * progress bar.
 */
package app.consent

import android.view.View
import androidx.lifecycle.Observer
import app.lorbevio.android.R
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.network.ApiResult
import app.lorbevio.android.databinding.LoginBinding
import app.mlkit.LanguageUtils

internal class LoginResultObserver2(
    private val loginFragment: LoginFragment
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // The cast cannot check the type argument, so only the ApiResult type is verified; any
        // other value ends handling.
        val apiResult = obj as? ApiResult<LoginData>
        if (apiResult == null) return

        if (apiResult is ApiResult.Success) {
            LoginFragment.onLoginSucceeded(loginFragment, apiResult.value)
        } else if (apiResult is ApiResult.Failure) {
            val errorBody = apiResult.errorBody
            val toastMessage = errorBody?.message ?: loginFragment.getString(R.string.some_error_occured)
            LanguageUtils.translateFromEnglish(
                toastMessage,
                ToastTranslationHandler(loginFragment)
            )
            (loginFragment.binding as LoginBinding).progressBar.visibility = View.GONE
        }
    }
}
