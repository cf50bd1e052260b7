/*
 * Logs out through safeApiCall and runs onSuccess only on a Success. The callback runs before
 * logoutResult is set, so observers see the result afterwards.
 */
package app.lorbevio.viewmodel

import app.base.BaseRepository
import app.lorbevio.network.ApiResult

suspend fun ProfileViewModel.performLogout(
    userId: String,
    token: String,
    onSuccess: () -> Unit
) {
    val response = BaseRepository.safeApiCall {
        LogoutUserCoroutine(repository, token, userId)
    }
    if (response is ApiResult.Success) {
        onSuccess()
    }
    logoutResult.value = response
}
