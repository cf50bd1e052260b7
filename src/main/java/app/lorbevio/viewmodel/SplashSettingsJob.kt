/*
 * Fetches settings for the given parameter through SplashGetSettingsCoroutine inside safeApiCall
 * and stores the outcome in settingsResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.SplashGetSettingsCoroutine

suspend fun splashSettingsJob(viewModel: SplashViewModel, settingParam: String
) {
    viewModel.settingsResult.value =
        safeApiCall { SplashGetSettingsCoroutine(viewModel.repository, settingParam)() }
}
