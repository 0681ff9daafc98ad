/*
 * Click callback that pushes a new ServerScreen onto the navigator; a null navigator makes it do
 * nothing.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.screens.servers.ServerScreen

internal class CategoriesButtonServersClick(
    private val navigator: Navigator?,
) : () -> Unit {
    override fun invoke() {
        navigator?.push(ServerScreen())
    }
}
