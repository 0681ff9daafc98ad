package com.solvilin.serversforminecraftpe

/**
 * Outcome of one API call: the data, an HTTP error with its status code, or any other failure.
 */
sealed class ApiResult<out T>

class ApiSuccess<T>(val data: T) : ApiResult<T>()

class ApiError(val code: Int, val message: String?) : ApiResult<Nothing>()

class ApiException(val e: Throwable) : ApiResult<Nothing>()

/**
 * Runs one API call the way the repositories report it: HTTP status failures become ApiError,
 * any other throwable ApiException.
 */
suspend fun <T> apiResult(tag: String, call: suspend () -> T): ApiResult<T> = try {
    ApiSuccess(call())
} catch (e: retrofit2.HttpException) {
    e.message?.let { android.util.Log.e(tag, it) }
    ApiError(e.code(), e.message)
} catch (e: Throwable) {
    e.message?.let { android.util.Log.e(tag, it) }
    ApiException(e)
}
