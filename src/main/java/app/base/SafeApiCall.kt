package app.base

import app.lorbevio.network.ApiResult

/** BaseRepository.safeApiCall for the callers that import it as a function. */
suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = BaseRepository.safeApiCall(call)
