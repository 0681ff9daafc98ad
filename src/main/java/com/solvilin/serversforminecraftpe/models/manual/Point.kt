/*
 * Holds the optional img, text, textbutton and link strings, each defaulting to null.
 */
package com.solvilin.serversforminecraftpe.models.manual

data class Point(
    val img: String? = null,
    val text: String? = null,
    val textbutton: String? = null,
    val link: String? = null
)
