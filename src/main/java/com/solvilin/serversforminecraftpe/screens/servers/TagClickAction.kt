/*
 * Binds one tag to the tag click callback so a no-argument click handler can report it.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.models.servers.Tag

private class TagClickAction(
    val onClickTag: (Tag) -> Unit,
    val tag: Tag,
) : () -> Unit {
    override fun invoke() {
        onClickTag(tag)
    }

}
