package com.solvilin.serversforminecraftpe.models

/**
 * App info from the API: the latest published version code and the links the app shows.
 */
data class Info(
    val version: Int = 0,
    val privacy: String? = null,
    val email: String? = null,
)
