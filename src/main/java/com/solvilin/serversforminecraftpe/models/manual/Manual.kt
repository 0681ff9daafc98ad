/*
 * Data class that ties a manual string to an id and category_id.
 */
package com.solvilin.serversforminecraftpe.models.manual

data class Manual(
    val category_id: Int,
    val id: Int,
    val manual: String
)
