/*
 * Opens a server's detail screen: it reports a viewserver event with the server id, then pushes a
 * CardServerScreen built from the server and its list position onto the navigator's back stack.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerScreen

import io.appmetrica.analytics.AppMetrica

class ServerCardClickAction(
    private val server: Server,
    private val navigator: Navigator,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        AppMetrica.reportEvent("viewserver", mapOf("server_id" to server.id))

        navigator.push(
            CardServerScreen(
                server,
                index,
            ),
        )
    }

}
