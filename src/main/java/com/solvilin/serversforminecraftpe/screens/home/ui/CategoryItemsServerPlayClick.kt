package com.solvilin.serversforminecraftpe.screens.home.ui

import android.content.Context
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.playClick

internal class CategoryItemsServerPlayClick(
    private val context: Context,
    private val server: Server?,
) : () -> Unit {
    override fun invoke() {
        // A null server does nothing; otherwise it goes to playClick with the captured context.
        playClick(
            context = context,
            server = server ?: return,
        )
    }
}
