/*
 * Implements the help data source over MineApi, with one endpoint call per method. Each call's
 * outcome becomes an ApiResult, so callers get failures as values. HTTP error responses become
 * ApiError with the status code and message. Any other Throwable becomes ApiException. Messages
 * are logged under a per-method tag first.
 */
package com.solvilin.serversforminecraftpe.screens.help

import android.util.Log
import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.manual.Manual
import com.solvilin.serversforminecraftpe.models.manual.ServerManual
import com.solvilin.serversforminecraftpe.network.MineApi
import retrofit2.HttpException

class HelpRepositoryImpl(
    val mineApi: MineApi
) : HelpRepository {
    override suspend fun getCategories(): ApiResult<List<Category>> {
        // try is used as an expression, so the method returns whichever branch's value is
        // produced.
        return try {
            val response = mineApi.getCategories()
            ApiSuccess(response)
        } catch (e: HttpException) {
            e.message?.let { Log.e("getCategories", it) }
            ApiError(e.code(), e.message)
        } catch (e: Throwable) {
            e.message?.let { Log.e("getCategories", it) }
            ApiException(e)
        }
    }

    override suspend fun getManual(): ApiResult<List<Manual>> {
        return try {
            Log.v("getManual", "success")
            val response = mineApi.getManual()
            ApiSuccess(response)
        } catch (e: HttpException) {
            e.message?.let { Log.e("getManual", it) }
            ApiError(e.code(), e.message)
        } catch (e: Throwable) {
            e.message?.let { Log.e("getManual", it) }
            ApiException(e)
        }
    }

    /**
     * Follows the same pattern as getManual, but wraps the server manual list.
     */
    override suspend fun getServerManual(): ApiResult<List<ServerManual>> {
        return try {
            val response = mineApi.getServerManual()
            ApiSuccess(response)
        } catch (e: HttpException) {
            e.message?.let { Log.e("getManual", it) }
            ApiError(e.code(), e.message)
        } catch (e: Throwable) {
            e.message?.let { Log.e("getManual", it) }
            ApiException(e)
        }
    }
}
