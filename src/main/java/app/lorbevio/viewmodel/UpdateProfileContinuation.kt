/*
 * Sends the profile update params through safeApiCall and sets the returned ApiResult on
 * profileResult.
 */
package app.lorbevio.viewmodel

import app.base.BaseRepository

suspend fun ProfileViewModel.updateUserProfileData(
    params: HashMap<String, String>,
    userId: String,
    token: String
) {
    profileResult.value =
        BaseRepository.safeApiCall {
            UpdateUserDetailsCoroutine(repository, userId, token, params)
        }
}
