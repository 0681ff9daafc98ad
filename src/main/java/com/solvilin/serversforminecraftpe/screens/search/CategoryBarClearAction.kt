/*
 * When called, passes null instead of an index to the stored selectItem callback.
 */
package com.solvilin.serversforminecraftpe.screens.search

private class CategoryBarClearAction(
    private val selectItem: (Int?) -> Unit
) : () -> Unit {
    override fun invoke(){ selectItem.invoke(null) }
}
