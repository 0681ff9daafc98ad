package com.solvilin.serversforminecraftpe.network

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Told of every failed HTTP call.
 */
fun interface ErrorCallback {
    fun onError(code: Int, message: String)
}

/**
 * Reports each unsuccessful response to the callback and passes it on unchanged.
 */
class ErrorInterceptor @Inject constructor(
    private val errorCallback: ErrorCallback
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) errorCallback.onError(response.code, response.message)
        return response
    }
}
