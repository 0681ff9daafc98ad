/*
 * Builds the per-index renderer for a lazy row of servers. Each call casts the indexed element to
 * Server and wraps ServerItem in a shadowed, clipped Row on the theme's secondary color.
 * ServerItem gets the play text, the index and two remembered click objects.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.servers.ServerItem

/**
 * The list is untyped, so any element that is not a Server makes the cast inside the lambda throw
 * ClassCastException.
 */
internal fun CategoryItemServerContent(
	items: List<*>,
	playText: String,
	navigator: Navigator?,
	context: Context
): @Composable LazyItemScope.(Int) -> Unit =
	{ index ->
		val server = items[index] as Server
		Row(
			modifier = Modifier
				.shadow(10.dp, RoundedCornerShape(10.dp))
				.clip(RoundedCornerShape(8.dp))
				.background(MaterialTheme.colorScheme.secondary)
		) {
			ServerItem(
				Modifier
					.width(330.dp)
					.padding(10.dp),
				Modifier
					.height(64.dp)
					.clip(RoundedCornerShape(0.dp)),
				server,
				playText,
				index,
				remember(navigator, server, index) {
					// Keyed on navigator, server and index, so the card click is rebuilt whenever
					// any of these changes for this slot.
					CategoryItemsServerCardClick(
						navigator = navigator,
						server = server,
						index = index
					)
				},
				remember(context, server) {
					// Keyed only on context and server, because the play click does not use the
					// index.
					CategoryItemsServerPlayClick(
						context = context,
						server = server
					)
				}
			)
		}
	}
