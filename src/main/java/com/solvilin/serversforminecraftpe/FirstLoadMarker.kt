/*
 * Saves the first-load flag to preferences and mirrors it into Compose state, so it can be passed
 * as a plain callback.
 */
package com.solvilin.serversforminecraftpe

import androidx.compose.runtime.MutableState

internal class FirstLoadMarker(
    private val prefs: LocalPrefsDataSource,
    private val isNotFirstLoad: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        prefs.saveBool(prefs.IS_NOT_FIRST, true)
        isNotFirstLoad.value = true
    }
}
