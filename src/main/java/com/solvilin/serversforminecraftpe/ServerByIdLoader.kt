package com.solvilin.serversforminecraftpe

import android.util.Log

import androidx.compose.runtime.MutableState

import com.solvilin.serversforminecraftpe.models.addon.AddonListRequest
import com.solvilin.serversforminecraftpe.models.servers.Server

import retrofit2.HttpException

internal suspend fun MainActivity.loadServerById(
    serverId: MutableState<Int?>,
    server: MutableState<Server?>
) {
    // Without an id there is nothing to request, and server keeps its current value.
    if (serverId.value == null) return

    try {
        val body = AddonListRequest(listOf("${serverId.value}"))
        val response = mineApi.getFavoritesServer(body)
        server.value = response.firstOrNull()
    } catch (e: HttpException) {
        e.message?.let { Log.e("getServerById", it) }
    } catch (e: Throwable) {
        e.message?.let { Log.e("getServerById", it) }
    }
    // With no such server, or a failed request, the app goes on to home as it does without an id.
    if (server.value == null) serverId.value = null
}
