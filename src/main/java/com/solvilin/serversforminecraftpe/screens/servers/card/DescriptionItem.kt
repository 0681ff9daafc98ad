/*
 * Renders the server description as a lazy-list item by handing it to the shared Description
 * composable with the given locale text.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.screens.addon.ui.Description

internal class DescriptionItem(
    private val state: CardServerUIState,
    private val localeState: LocaleText
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null server gives a null description, which is passed on unchanged; only 16dp of
        // horizontal padding is added here.
        Description(
            modifier = Modifier.padding(horizontal = 16.dp),
            description = state.server?.description,
            locale = localeState
        )
    }
}
