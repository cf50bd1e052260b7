/*
 * Runs as a suspend block given a coroutine scope. When the private preference isLoggedIn is true,
 * it reads the stored login data and passes the view model an authorization string.
 */
package app.consent

import android.content.Context
import startup.AppInitializer
import app.lorbevio.android.network.APIData
import app.lorbevio.viewmodel.SplashViewModel
import kotlinx.coroutines.CoroutineScope

internal class BookmarkTokenCoroutine(
    private val bookmarkFragment: BookmarkFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = bookmarkFragment.requireContext()

        val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("isLoggedIn", false)
        if (isLoggedIn) {
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            if (APIData.instance == null) {
                AppInitializer.reportMissingInstance()
            }
            val context2 = bookmarkFragment.requireContext()
            val loginData = APIData.getLoginData(context2)
            // Builds "<token_type> <access_token>", for example "Bearer abc". With null login
            // data, both parts interpolate as the text null.
            val str = "${loginData?.token_type} ${loginData?.access_token}"
            (bookmarkFragment.getViewModel() as SplashViewModel).setToken(str)
        }
    }
}
