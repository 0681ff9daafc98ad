/*
 * Builds one home-screen strip for a category: a clickable title row above a sideways list of the
 * category's add-ons. The title row is StripHeader, which the server strip also uses. Tapping the
 * title calls categoryClick, and the add-on cells are built with the navigator.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.ui.theme.h3
import kotlinx.collections.immutable.ImmutableList

/**
 * A header that opens the category (categoryClick), above a strip of its add-ons.
 */
@Composable
fun CategoryItem(
    modifier: Modifier,
    name: String,
    addons: ImmutableList<Addon>,
    navigator: Navigator,
    locale: LocaleText?,
    categoryClick: () -> Unit
) {
    Column(modifier = modifier) {
        StripHeader(name, locale, categoryClick)
        // The 16dp side padding matches the header's padding, so the first add-on lines up with
        // the title.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each add-on is keyed by its id, so ids must be unique within one strip.
            items(
                count = addons.size,
                key = CategoryItemAddonKey({ _, addon -> addon.id }, addons),
                contentType = CategoryItemAddonContentType(addons),
                itemContent = CategoryItemAddonContent(addons, navigator)
            )
        }
    }
}

/**
 * A strip's title with a "more" link; the whole row calls onClick.
 */
@Composable
internal fun StripHeader(title: String, locale: LocaleText?, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padding is part of the touch area.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the more label leaves, which pushes that label
        // to the right edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = h3.copy(color = MaterialTheme.colorScheme.onBackground)
        )
        Text(text = locale[R.string.more], style = h3.copy(color = MaterialTheme.colorScheme.primary))
    }
}
