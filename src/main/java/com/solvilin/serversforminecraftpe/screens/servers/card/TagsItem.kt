/*
 * Exposes the Tags composable from the servers package as a lazy-list item and forwards the
 * nullable server from the shared card state.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solvilin.serversforminecraftpe.screens.servers.Tags

internal class TagsItem(private val state: CardServerUIState) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Tags(
            server = state.server
        )
    }
}
