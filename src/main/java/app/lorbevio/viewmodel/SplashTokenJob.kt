/*
 * Requests tokens through SplashGetTokensCoroutine inside safeApiCall and puts the outcome in
 * masterTokenResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.SplashGetTokensCoroutine

suspend fun splashTokenJob(viewModel: SplashViewModel
) {
    viewModel.masterTokenResult.value =
        safeApiCall { SplashGetTokensCoroutine(viewModel.repository)() }
}
