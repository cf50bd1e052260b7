/*
 * Sends the deletion as a LogoutUserCoroutine call and runs onSuccess only on a Success. It then
 * sets logoutAllResult.
 */
package app.lorbevio.viewmodel

import app.base.BaseRepository
import app.lorbevio.network.ApiResult

suspend fun ProfileViewModel.deleteAccount(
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
    logoutAllResult.value = response
}
