/*
 * Looks up the tag at an index and passes it to the key function; an out-of-range index throws.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.models.servers.Tag

private class TagItemKeyFunction(
    private val key: (Tag) -> Any,
    private val items: List<Tag>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
