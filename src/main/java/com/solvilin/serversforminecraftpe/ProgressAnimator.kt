/*
 * Raises a progress value in steps of 0.01 with a random pause between steps. Each pause is 100 to
 * 300 ms until ads, locale and info are all ready, then 1 to 10 ms.
 */
package com.solvilin.serversforminecraftpe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Info

import kotlinx.coroutines.delay

internal suspend fun animateProgress(
    progress: MutableState<Float>,
    isInitAds: MutableState<Boolean>,
    isLoadingLocale: MutableState<Boolean>,
    locale: State<LocaleText?>,
    info: MutableState<Info?>
) {
    // The loop stops only once the value passes 1, so the final value is slightly above 1.
    while (progress.value <= 1f) {
        progress.value = progress.value + 0.01f
        // Ticks much faster once ads, locale and info are all ready
        val max: Long = if (
            isInitAds.value &&
            isLoadingLocale.value &&
            locale.value != null &&
            info.value != null
        ) 10 else 300
        val min: Long = if (
            isInitAds.value &&
            isLoadingLocale.value &&
            locale.value != null &&
            info.value != null
        ) 1 else 100
        // Readiness is checked again on every step, so the pace changes as soon as the states
        // change.
        delay((min..max).random())
    }
}
