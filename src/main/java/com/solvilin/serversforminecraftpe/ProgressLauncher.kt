/*
 * Starts the progress animation in a new coroutine on the receiver scope and returns at once. The
 * animation ends by itself once progress exceeds 1, or earlier if the scope is cancelled.
 */
package com.solvilin.serversforminecraftpe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Info

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchProgressAnimation(
    progress: MutableState<Float>,
    isInitAds: MutableState<Boolean>,
    isLoadingLocale: MutableState<Boolean>,
    locale: State<LocaleText?>,
    info: MutableState<Info?>
) {
    launch {
        animateProgress(progress, isInitAds, isLoadingLocale, locale, info)
    }
}
