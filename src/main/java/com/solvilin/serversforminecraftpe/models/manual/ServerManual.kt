/*
 * Data class pairing a manual string with an id and name, all required.
 */
package com.solvilin.serversforminecraftpe.models.manual

data class ServerManual(
    val id: Int,
    val name: String,
    val manual: String,
)
