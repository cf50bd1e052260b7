/*
 * Builds the logout headers, pairing AppUtils' token type with the refresh token, calls the admin
 * logout API, and stores the raw response in logoutResult; exceptions reach the caller.
 */
package app.lorbevio.viewmodel

import app.lorbevio.network.AppUtils

suspend fun adminLogoutJob(viewModel: AdminViewModel) {
    val map = HashMap<String, String>()
    map["Authorization"] = AppUtils.tokenType + " " + AppUtils.refreshToken
    map["key"] = "YOUR_API_KEY"
    map["Content-Type"] = "application/json"
    map["X-App-Device-Type"] = "android"
    viewModel.logoutResult.value =
        viewModel.api.logout(map)
}
