package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.models.servers.Server

// Items have no content type; the lookup only checks the index is in range.
private class IndexedItemContentTypeFunction(
    val items: List<Server>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item throws IndexOutOfBoundsException for a bad index, just as the key
        // lookup does.
        items[index]
        return null
    }

}
