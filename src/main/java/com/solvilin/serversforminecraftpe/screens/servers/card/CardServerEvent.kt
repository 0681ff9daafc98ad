/*
 * One-shot events the card view model emits for the screen to act on.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

sealed interface CardServerEvent {
    data class Toast(val message: String) : CardServerEvent
}
