/*
 * When called, passes the index fixed at construction to the stored selectItem callback.
 */
package com.solvilin.serversforminecraftpe.screens.search

private class CategoryBarSelectAction(
    private val selectItem: (Int?) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke(){ selectItem.invoke(index) }
}
