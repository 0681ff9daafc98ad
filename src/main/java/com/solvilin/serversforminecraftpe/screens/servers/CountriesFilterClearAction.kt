/*
 * Closes the country dropdown, then clears the filter by handing null to the selection callback,
 * so no country stays selected.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import androidx.compose.runtime.MutableState

import com.solvilin.serversforminecraftpe.models.Country

private class CountriesFilterClearAction(
    private val onClick: (Country?) -> Unit,
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
        onClick(null)
    }

}
