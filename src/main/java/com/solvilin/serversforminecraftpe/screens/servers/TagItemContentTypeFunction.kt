/*
 * Gives every tag item a null content type, whatever the item.
 */
package com.solvilin.serversforminecraftpe.screens.servers

private object TagItemContentTypeFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
