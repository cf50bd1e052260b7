/*
 * When the user is marked logged in within private preferences, builds an authorization header
 * from the stored login data and hands it to the fragment's view model; otherwise nothing happens.
 */
package app.consent

import android.content.Context
import app.lorbevio.android.network.APIData
import startup.AppInitializer

class AuthHeaderSyncCoroutine(private val fragment: PageDetailFragment) {
    fun sync() {
        if (fragment.requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getBoolean("isLoggedIn", false)
        ) {
            if (APIData.instance == null){
                APIData.instance = APIData()
            }
            if (APIData.instance == null) {
                AppInitializer.init()
            }
            val loginData = APIData.getLoginData(fragment.requireContext())
            // Token type and access token are joined by one space, so "Bearer" and "x1" give
            // "Bearer x1".
            val token =
                loginData?.token_type + " " + loginData?.access_token
            fragment.viewModel.setToken(token)
        }
    }
}
