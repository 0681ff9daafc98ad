/*
 * Draws one row of the server list: it looks up the server at the given index, wraps it in a
 * padded, shadowed, rounded card, and places a ServerItem inside. Tapping the card goes through
 * ServerCardClickAction to the detail screen, and the play button goes through
 * PlayServerClickAction. Items, play text, navigator and context are fixed per instance.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.models.servers.Server

private class ServerItemsIndexedContent(
    val items: List<Server>,
    val playText: String,
    val navigator: Navigator,
    val context: Context,
) {
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        val server = items[index]

        // Padding comes first to inset the card 16dp; shadow precedes clip so it is not cut away;
        // background follows the 8dp clip so its color fills only the rounded shape.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .shadow(
                    shape = RoundedCornerShape(10.dp),
                    elevation = 10.dp,
                ).clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.secondary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Remembered so recomposition reuses the actions; a new server or index builds fresh
            // ones.
            val onViewInfoClick = remember(server, index) { ServerCardClickAction(server, navigator, index) }
            val onPlayClick = remember(server) { PlayServerClickAction(server, context) }
            ServerItem(
                Modifier.padding(8.dp),
                Modifier,
                server,
                playText,
                index,
                onClick = onViewInfoClick,
                onPlayClick = onPlayClick
            )
        }
    }

}
