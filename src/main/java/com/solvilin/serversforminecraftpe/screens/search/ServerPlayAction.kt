/*
 * Holds a context and a server as a no-argument callback that, when called, hands both to
 * playClick.
 */
package com.solvilin.serversforminecraftpe.screens.search

import android.content.Context
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.playClick

class ServerPlayAction(
    private val context: Context,
    private val server: Server
) : () -> Unit {
    override fun invoke(){
        playClick(context, server)
    }
}
