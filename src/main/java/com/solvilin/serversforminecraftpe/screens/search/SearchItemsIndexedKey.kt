/*
 * Turns a key function of index and item into one of index alone by reading items[index] first, so
 * an index outside items throws.
 */
package com.solvilin.serversforminecraftpe.screens.search

private class SearchItemsIndexedKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
