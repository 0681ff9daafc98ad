/*
 * Immutable state for the servers screen: two server lists, tags each paired with a Boolean flag,
 * and a load status, all defaulting to empty lists or Idle.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.models.servers.Tag

data class ServersUiState (
    val allServers: List<Server> = emptyList(),
    val servers: List<Server> = emptyList(),
    val tags: List<Pair<Boolean, Tag>> = emptyList(),
    val loadState: LoadState = LoadState.Idle
)
