/*
 * Holds a navigator, a server and an index as a no-argument callback that, when called, pushes a
 * CardServerScreen built from that server and index.
 */
package com.solvilin.serversforminecraftpe.screens.search

import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerScreen

class ServerCardOpenAction(
    private val navigator: Navigator,
    private val server: Server,
    private val index: Int
) : () -> Unit {
    override fun invoke(){
        navigator.push(CardServerScreen(server, index))
    }
}
