/*
 * Immutable state for one server card: the server, its info, a nullable favorite flag and a
 * non-null liked flag.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.servers.Server

data class CardServerUIState(
    val server: Server? = null,
    val info: Info? = null,
    val isFavorite: Boolean? = false,
    val isLiked: Boolean = false,
)
