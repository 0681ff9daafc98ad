/*
 * Holds a navigator and an addon as a no-argument callback that, when called, pushes an
 * AddonScreen for that addon onto the navigator.
 */
package com.solvilin.serversforminecraftpe.screens.search

import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.screens.addon.AddonScreen

private class AddonOpenAction(
    private val navigator: Navigator,
    private val addon: Addon
) : () -> Unit {
    override fun invoke(){
        navigator.push(AddonScreen(addon))
    }
}
