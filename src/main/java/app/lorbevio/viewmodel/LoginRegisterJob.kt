/*
 * Builds a RegisterUserCoroutine from username, email and password inside safeApiCall and stores
 * what it returns in otpLoginResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.RegisterUserCoroutine

suspend fun loginRegisterJob(viewModel: AuthViewModel, username: String, email: String, password: String
) {

    viewModel.otpLoginResult.value =
        safeApiCall {
            RegisterUserCoroutine(viewModel.repository, password, username, email)
        }
}
