package com.solvilin.serversforminecraftpe.screens

/**
 * Screens whose title the API locale gives under their route.
 */
sealed class ScreenRoute(val route: String) {
    object Favorite : ScreenRoute("favorite")
    object Help : ScreenRoute("help")
}
