/*
 * Builds the per-index renderer for a lazy row of addons. Each call reads the addon at that index
 * and picks its card width. It then passes the addon to AddonItem at a fixed 150 dp, with a
 * remembered click action that pushes the addon's screen.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.models.addon.Addon

internal fun CategoryItemAddonContent(
	items: List<Addon>,
	navigator: Navigator?
): @Composable LazyItemScope.(Int) -> Unit =
	{ index ->
		val item = items[index]
		// Named addons get a wider card.
		val width = if (!item.name.isNullOrBlank()) 260.dp else 130.dp
		val onClick = remember { CategoryItemAddonPush(navigator, item) }
		AddonItem(
			item,
			Modifier.width(width),
			150.dp,
			onClick
		)
	}
