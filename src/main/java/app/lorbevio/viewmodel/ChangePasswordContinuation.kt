/*
 * Sends a password change through safeApiCall and stores the ApiResult in refreshResult.
 */
package app.lorbevio.viewmodel

import app.base.BaseRepository

suspend fun ProfileViewModel.changePassword(
    params: HashMap<String, String>,
    userId: String,
    token: String
) {
    refreshResult.value =
        BaseRepository.safeApiCall {
            ChangePasswordCoroutine(repository, userId, token, params)
        }
}
