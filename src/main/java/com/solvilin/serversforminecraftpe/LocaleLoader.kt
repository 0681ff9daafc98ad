package com.solvilin.serversforminecraftpe

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * Stores the API's texts for the device language; a failure keeps whatever was stored before.
 */
internal suspend fun loadLocale(activity: MainActivity, isLoadingLocale: MutableState<Boolean>) {
    try {
        val locale = activity.mineApi.getLocale(Locale.getDefault().language)
        (activity.application as App).localeDao.insert(locale.copy(id = 0))
    } catch (e: Throwable) {
        e.message?.let { Log.e("getLocale", it) }
    }
}
