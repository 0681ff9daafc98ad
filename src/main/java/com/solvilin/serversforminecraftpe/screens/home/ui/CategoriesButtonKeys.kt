/*
 * Builds a grid item key by passing the index and its list item to key.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

internal class CategoriesButtonKeys(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items.get(index))
    }
}
