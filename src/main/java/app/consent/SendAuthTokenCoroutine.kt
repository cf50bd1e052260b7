/*
 * Suspend block that copies the stored login into the fragment's SplashViewModel token when the
 * login flag is set. It creates the shared APIData instance lazily, reads the login data, and
 * writes "type token" as the token. A false or missing flag makes it return without touching the
 * view model.
 */
package app.consent

import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.viewmodel.SplashViewModel
import kotlinx.coroutines.CoroutineScope

class SendAuthTokenCoroutine constructor(private val fragment: PostBlogListFragment ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        // Mode 0 is Context.MODE_PRIVATE. A missing isLoggedIn key reads as false, which counts as
        // logged out.
        if (context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            // The template always runs, so a null LoginData produces the text "null null" rather
            // than leaving the token as it was.
            val data: LoginData? = APIData.instance!!.getLoginData(fragment.requireContext())
            (fragment.viewModel as SplashViewModel)
                .token = "${data?.token_type} ${data?.access_token}"
        }
    }
}
