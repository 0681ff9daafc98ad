/*
 * Turns a key function of position and server into an index-only lookup; an index outside items
 * throws IndexOutOfBoundsException.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.models.servers.Server

private class IndexedItemKeyFunction(
    private val key: (Int, Server) -> Any,
    private val items: List<Server>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(
            index,
            items[index],
        )
    }

}
