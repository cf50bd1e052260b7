/*
 * Wraps an API call outcome. Success carries the value, and Failure carries a network-error flag
 * plus an optional code and error body. Failure extends ApiResult<Nothing>, so it fits any T.
 */
package app.lorbevio.network

import app.lorbevio.android.network.response.ErrorBody

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?
    ) : ApiResult<Nothing>()
}
