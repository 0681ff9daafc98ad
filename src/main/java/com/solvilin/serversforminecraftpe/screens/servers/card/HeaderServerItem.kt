/*
 * Exposes HeaderServer as a lazy-list item and passes it the nullable server held by the shared
 * card state.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HeaderServerItem(private val state: CardServerUIState) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HeaderServer(server = state.server)
    }
}
