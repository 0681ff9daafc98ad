/*
 * Starts the locale load and the info load as two parallel coroutines on the IO dispatcher. Both
 * get the same loading flag, and neither waits for the other.
 */
package com.solvilin.serversforminecraftpe

import androidx.compose.runtime.MutableState

import com.solvilin.serversforminecraftpe.models.Info

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.startInitialLoads(
    activity: MainActivity,
    isLoadingLocale: MutableState<Boolean>,
    info: MutableState<Info?>
) {
    launch(Dispatchers.IO) { loadLocale(activity, isLoadingLocale) }
    launch(Dispatchers.IO) { activity.loadInfo(info, isLoadingLocale) }
}
