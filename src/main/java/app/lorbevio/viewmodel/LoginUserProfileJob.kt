/*
 * Calls LoginGetUserProfileCoroutine with the image array and path inside safeApiCall, storing the
 * outcome in profileResult.
 */
package app.lorbevio.viewmodel

import app.base.safeApiCall
import app.splash.repository.LoginGetUserProfileCoroutine

suspend fun loginUserProfileJob(viewModel: AuthViewModel, imageArray: String, imagePath: String
) {
    viewModel.profileResult.value = safeApiCall {
        LoginGetUserProfileCoroutine(viewModel.repository,imageArray, imagePath)()
    }
}
