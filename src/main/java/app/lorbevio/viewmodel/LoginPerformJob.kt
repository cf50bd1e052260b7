/*
 * Passes the login type and field map to UserLoginCoroutine inside safeApiCall, publishing the
 * returned outcome on loginResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.UserLoginCoroutine

suspend fun loginPerformJob(viewModel: AuthViewModel, data: HashMap<String, Any>, loginType: String
) {
    viewModel.loginResult.value = safeApiCall {
        UserLoginCoroutine(viewModel.repository, loginType,data)
    }
}
