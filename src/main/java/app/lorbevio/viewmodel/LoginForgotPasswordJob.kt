/*
 * Runs LoginForgotPasswordCoroutine inside safeApiCall and stores whatever safeApiCall returns in
 * the view model's forgotPasswordResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.LoginForgotPasswordCoroutine

suspend fun loginForgotPasswordJob(viewModel: AuthViewModel, username: String, password: String
) {

    viewModel.forgotPasswordResult.value =
        safeApiCall { LoginForgotPasswordCoroutine(viewModel.repository, password, username)() }
}
