/*
 * Holds the country list, current selection, localized texts and click callback, and draws them as
 * a CountriesFilter inside a lazy list item; the values are fixed at construction, so new data
 * needs a new instance.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Country

import kotlinx.collections.immutable.ImmutableList

private class ScreenContentCountriesItem(
    private val countries: ImmutableList<Country>,
    private val selectedCountry: Country?,
    private val localeState: LocaleText,
    private val onCountryClick: (Country?) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CountriesFilter(
            countries,
            selectedCountry,
            localeState,
            onCountryClick,
        )
    }
}
