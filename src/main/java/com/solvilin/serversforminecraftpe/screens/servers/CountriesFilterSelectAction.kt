/*
 * Closes the country dropdown, then passes the country captured at construction to the selection
 * callback; the clear action passes null instead.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import androidx.compose.runtime.MutableState

import com.solvilin.serversforminecraftpe.models.Country

private class CountriesFilterSelectAction(
    private val onClick: (Country?) -> Unit,
    private val country: Country,
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
        onClick(country)
    }

}
