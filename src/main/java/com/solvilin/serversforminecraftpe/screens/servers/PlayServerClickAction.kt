/*
 * Handles a server's play button: it first reports a playserver analytics event carrying the
 * server id through AppMetrica, then hands context and server to playClick.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import android.content.Context

import com.solvilin.serversforminecraftpe.models.servers.Server

import io.appmetrica.analytics.AppMetrica

class PlayServerClickAction(
    private val server: Server,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        AppMetrica.reportEvent("playserver", mapOf("server_id" to server.id))
        playClick(context, server)
    }

}
