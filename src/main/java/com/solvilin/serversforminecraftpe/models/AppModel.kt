package com.solvilin.serversforminecraftpe.models

/**
 * Another app of the developers: its name, icon and store page.
 */
data class AppModel(
    val name: String? = null,
    val icon: String? = null,
    val link: String? = null,
)
