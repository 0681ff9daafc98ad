/*
 * A click action that pushes an AddonScreen for its addon onto the navigator; when the navigator
 * is null, a click does nothing.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.screens.addon.AddonScreen

internal class CategoryItemAddonPush(private val navigator: Navigator?, private val item: Addon) :
	() -> Unit {
	override fun invoke() { push() }

	private fun push() {
		navigator?.push(AddonScreen(item))
	}
}
