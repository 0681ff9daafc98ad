package com.solvilin.serversforminecraftpe.screens.home

import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.RootCategory
import com.solvilin.serversforminecraftpe.models.servers.Server

/**
 * What home shows: the root categories with their newest add-ons (null until first loaded), the
 * top servers and the app info.
 */
data class HomeUiState(
    val loadState: LoadState = LoadState.Idle,
    val rootCategory: List<RootCategory>? = null,
    val info: Info? = null,
    val servers: List<Server> = emptyList(),
)
