/*
 * Looks up a server by its id in a new coroutine on the IO dispatcher. The result goes into the
 * given Compose states, and the caller does not wait for it.
 */
package com.solvilin.serversforminecraftpe

import androidx.compose.runtime.MutableState

import com.solvilin.serversforminecraftpe.models.servers.Server

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchServerLoad(
    activity: MainActivity,
    serverId: MutableState<Int?>,
    server: MutableState<Server?>
) {
    launch(Dispatchers.IO) {
        activity.loadServerById(serverId, server)
    }
}
