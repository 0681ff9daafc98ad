/*
 * Keys list items by position only; the server argument is ignored.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.models.servers.Server

private object ServerItemIndexKey : (Int, Server) -> Any {
    override fun invoke(index: Int, item: Server): Any {
        return index
    }
}
