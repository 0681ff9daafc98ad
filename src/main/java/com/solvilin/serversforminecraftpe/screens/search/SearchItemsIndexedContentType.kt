/*
 * Maps a list index to a content type that is null for every item; an index outside items throws.
 */
package com.solvilin.serversforminecraftpe.screens.search

private class SearchItemsIndexedContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = items[index]?.let { null }
}
