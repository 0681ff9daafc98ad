/*
 * Gives the server strip a content-type lookup that puts every server in one type, null, after
 * indexing the list.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import com.solvilin.serversforminecraftpe.models.servers.Server

/**
 * items is kept only so that an out-of-range index throws instead of yielding null.
 */
internal class CategoryItemsContentType(
    private val items: List<Server>,
) : (Int) -> Any? {
    // Every item has a null content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
