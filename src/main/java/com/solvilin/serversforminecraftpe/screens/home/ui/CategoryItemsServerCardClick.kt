package com.solvilin.serversforminecraftpe.screens.home.ui

import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerScreen

internal class CategoryItemsServerCardClick(
    private val navigator: Navigator?,
    private val server: Server?,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when navigator or server is null. The server and index were captured at construction,
        // even if the list has changed since.
        navigator?.push(
            CardServerScreen(
                server = server ?: return,
                index = index
            )
        )
    }
}
