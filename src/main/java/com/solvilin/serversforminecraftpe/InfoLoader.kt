/*
 * Fetches the info record through the activity's API and stores it in shared Compose state. The
 * loading flag is set true on success and false on any failure.
 */
package com.solvilin.serversforminecraftpe

import android.util.Log

import androidx.compose.runtime.MutableState

import com.solvilin.serversforminecraftpe.models.Info

import retrofit2.HttpException

internal suspend fun MainActivity.loadInfo(
    info: MutableState<Info?>,
    isLoadingLocale: MutableState<Boolean>
) {
    // HttpException and every other Throwable are handled the same way, and a message is logged
    // only if one exists.
    try {
        info.value = mineApi.getInfo()
        Log.e("getInfo", "success ${info.value}")
        isLoadingLocale.value = true
    } catch (e: HttpException) {
        isLoadingLocale.value = false
        e.message?.let { Log.e("getInfo", it) }
    } catch (e: Throwable) {
        isLoadingLocale.value = false
        e.message?.let { Log.e("getInfo", it) }
    }
}
