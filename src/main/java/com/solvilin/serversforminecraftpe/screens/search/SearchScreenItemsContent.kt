/*
 * Adds one list row per search result to a lazy list. Each row wraps ServerItem in a horizontally
 * padded, shadowed, rounded card on the theme's secondary color. The row's position and server go
 * to the open-card handler, and the context and server go to the play handler.
 */
package com.solvilin.serversforminecraftpe.screens.search

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.ServerItem

/**
 * The returned value is whatever itemsIndexed returns. The row index goes both to the open action
 * and to ServerItem.
 */
fun LazyListScope.SearchScreenItemsContent(
    items: List<Server>,
    playText: String,
    navigator: Navigator,
    context: Context
) = itemsIndexed(
    items = items
) { index, item ->

    // Keyed on what they hold, so a row that shows another server (a new search) gets new handlers
    val onNavigateClick = remember(navigator, item, index) { ServerCardOpenAction(navigator, item, index) }
    // Keyed only on context and item, because ServerPlayAction is built without the index.
    val onPlayClick = remember(context, item) { ServerPlayAction(context, item) }

    // Padding comes first so the shadow and card sit inside the 16dp horizontal inset. The clip
    // follows the shadow, so the rounding applies to the background.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.secondary)
    ) {
        // The 8dp padding here spaces the item's content inside the card.
        ServerItem(
            modifier = Modifier
                .padding(8.dp),
            server = item,
            text = playText,
            onClick = onNavigateClick,
            onPlayClick = onPlayClick,
            index = index
        )
    }
}
