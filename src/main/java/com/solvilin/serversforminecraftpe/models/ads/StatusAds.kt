/*
 * Settings for one ad placement; every field is nullable and defaults to null.
 */
package com.solvilin.serversforminecraftpe.models.ads

data class StatusAds(
    val enabled: Boolean? = null,
    val type: String? = null,
    val every: Int? = null
)
