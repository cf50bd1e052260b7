/*
 * Reacts to results posted for the login screen. It hides the progress bar first, so even a null
 * or non-ApiResult value clears it. On success it saves the returned profile as JSON and leaves
 * the login screen. On failure it shows a translated error message.
 */
package app.consent

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import startup.AppInitializer
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiResult
import app.lorbevio.android.databinding.LoginBinding
import app.mlkit.LanguageUtils
import com.google.gson.Gson

internal class AuthResultObserver(
    private val loginFragment: LoginFragment
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        val resp = obj as? ApiResult<*>

        (loginFragment.binding as LoginBinding).progressBar.visibility = View.GONE

        if (resp == null) return

        if (resp is ApiResult.Success<*>) {
            // Stores the received profile before leaving the login screen
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            if (APIData.instance == null) {
                AppInitializer.reportMissingInstance()
            }

            val context1 = loginFragment.requireContext()
            // Serializes whatever the success value holds with Gson, so the stored profile is a
            // JSON string, not the object.
            val json = Gson().toJson(resp.value)
            APIData.saveUserProfileData(context1, json)

            // False marks the shared view model as logged in and asks the host to navigate from
            // this fragment, which requires the host to be a HomeActivity; true starts a fresh
            // HomeActivity instead.
            if (!loginFragment.openHomeDirectly) {
                loginFragment.getViewModel2().isLoggedIn.value = true
                (loginFragment.requireActivity() as HomeActivity)
                    .navigateToFragment(loginFragment)
            } else {
                val activity = loginFragment.requireActivity()
                val intent = Intent(activity, HomeActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK drops the existing task's activities, so Back
                    // cannot return to login; finish() then closes the current activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            }
        } else if (resp is ApiResult.Failure) {
            // A failed result stays on the login screen and shows the error
            val errorBody = resp.errorBody
            // Falls back to the generic error string when the failure has no body or no message.
            val toastMessage = errorBody?.message ?: loginFragment.getString(R.string.some_error_occured)
            LanguageUtils.translateFromEnglish(
                toastMessage,
                ToastTranslationHandler(loginFragment)
            )
        }
    }
}
