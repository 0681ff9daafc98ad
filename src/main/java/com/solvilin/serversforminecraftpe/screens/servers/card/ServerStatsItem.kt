/*
 * Exposes ServerStats as a lazy-list item and forwards the nullable server from the shared card
 * state without changing it.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ServerStatsItem(private val state: CardServerUIState) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ServerStats(
           server = state.server
        )
    }
}
