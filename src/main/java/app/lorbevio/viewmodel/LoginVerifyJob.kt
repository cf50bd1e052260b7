/*
 * Wraps a VerifyUserCoroutine built from username and password in safeApiCall and stores the
 * return in verifyUserResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.VerifyUserCoroutine

suspend fun loginVerifyJob(viewModel: AuthViewModel, username: String, password: String
) {
    viewModel.verifyUserResult.value = safeApiCall {
        VerifyUserCoroutine(viewModel.repository, password, username)
    }
}
