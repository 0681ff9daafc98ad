package com.solvilin.serversforminecraftpe.models

import com.solvilin.serversforminecraftpe.models.addon.Addon

data class Category(
    val id: Int,
    val parent_id: Int? = null,
    val name: String,
    val icon: String? = null,
)

/**
 * A top-level category with its newest add-ons.
 */
data class RootCategory(
    val id: Int,
    val name: String,
    val icon: String? = null,
    val new: List<Addon> = emptyList(),
)

fun RootCategory.toCategory(): Category = Category(id = id, name = name, icon = icon)
