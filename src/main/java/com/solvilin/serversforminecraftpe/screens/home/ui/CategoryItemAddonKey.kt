/*
 * Adapts a caller's (index, addon) key function into the index-only key lambda that lazy lists
 * take.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import com.solvilin.serversforminecraftpe.models.addon.Addon

internal class CategoryItemAddonKey(private val key: (Int, Addon) -> Any, private val items: List<Addon>) :
	(Int) -> Any {
	override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
