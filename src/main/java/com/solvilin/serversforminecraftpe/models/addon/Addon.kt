package com.solvilin.serversforminecraftpe.models.addon

data class Addon(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val category_id: Int? = null,
    val images: Map<String, String>? = null,
    val file: String? = null,
    val stat: Stat? = null,
)

data class Stat(
    val downloads: Int = 0,
    val favorites: Int = 0,
)

data class AddonListRequest(
    val ids: List<String>
)
