/*
 * Shares a server through composeShare with a message built from the server's name, the given text
 * and a link carrying the server's id.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import android.content.Context

import com.solvilin.serversforminecraftpe.screens.common.ui.composeShare

suspend fun shareServerLink(
    context: Context,
    state: CardServerUIState,
    text: String,
    shareText: String
) {
    composeShare(
        context,
        "${state.server?.name} - $text\nhttps://game-directory.example/server?id=${state.server?.id}",
        shareText
    )
}
