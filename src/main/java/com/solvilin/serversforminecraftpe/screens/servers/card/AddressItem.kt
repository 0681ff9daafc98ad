/*
 * Wraps the Address composable as a lazy-list item and passes it the card state's server together
 * with the clipboard manager and context.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext

internal class AddressItem(private val state: CardServerUIState) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Composition locals resolve only during composition, so they are read here.
        val clipBoard = LocalClipboardManager.current
        val ctx = LocalContext.current

        Address(
            clipBoard,
            state.server,
            ctx
        )
    }
}
