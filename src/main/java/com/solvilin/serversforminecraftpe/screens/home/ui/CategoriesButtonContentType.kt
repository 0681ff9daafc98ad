/*
 * Gives the category grid one content type, null, for every cell, after checking that the index is
 * in range.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

/**
 * items is kept only so that an out-of-range index throws.
 */
internal class CategoriesButtonContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    // Every item has a null content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
