/*
 * Turns a suspending API call into an ApiResult, running it on Dispatchers.IO so that no exception
 * reaches the caller.
 */
package app.base

import app.lorbevio.android.network.response.ErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.lorbevio.network.ApiResult
import retrofit2.HttpException
import java.net.SocketTimeoutException

abstract class BaseRepository {
    companion object {
        /**
         * HTTP errors become Failure(false, status code, ErrorBody parsed with Gson from the error
         * body); if parsing throws, the code and body are both null.
         */
        suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> {
            return withContext(Dispatchers.IO) {
                try {
                    // call() runs inside the try, so a return value is wrapped as Success and any
                    // throw lands in the catch.
                    ApiResult.Success(call())
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    if (ex is HttpException) {
                        try {
                            ApiResult.Failure(
                                false,
                                ex.code(),
                                Gson().fromJson(
                                    ex.response()?.errorBody()?.charStream(),
                                    ErrorBody::class.java
                                )
                            )
                        } catch (e: Exception) {
                            AppLogger.log("----->", ex.toString())
                            ApiResult.Failure(false, null, null)
                        }

                    } else if (ex is SocketTimeoutException) {
                        // Only a timeout sets the first flag to true; every other failure carries
                        // false.
                        ApiResult.Failure(true, null, null)
                    } else {
                        AppLogger.log("------->", ex.toString())
                        ApiResult.Failure(false, null, null)
                    }
                }
            }
        }
    }
}
