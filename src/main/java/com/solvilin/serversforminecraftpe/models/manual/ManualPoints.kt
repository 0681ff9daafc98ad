/*
 * Groups an optional title with an optional list of Point entries.
 */
package com.solvilin.serversforminecraftpe.models.manual

data class ManualPoints(
    val points: List<Point>? = null,
    val title: String? = null
)
