package com.solvilin.serversforminecraftpe.screens.home.ui

import com.solvilin.serversforminecraftpe.models.addon.Addon

internal class CategoryItemAddonContentType(private val items: List<Addon>) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		// The item is only read; no content type is assigned.
		items[index]
		// Every index gets the same null content type, yet an out-of-range index still throws.
		return null
	}
}
