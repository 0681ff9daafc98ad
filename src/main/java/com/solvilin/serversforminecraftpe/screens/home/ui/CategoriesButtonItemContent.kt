/*
 * Draws grid cell i as a CategoryButton for the RootCategory at index i, passing the shared
 * onClick through unchanged.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.solvilin.serversforminecraftpe.models.RootCategory

internal class CategoriesButtonItemContent(
    private val items: List<Any>,
    private val onClick: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        i: Int,
    ) {
        // An element that is not a RootCategory throws ClassCastException here, and an
        // out-of-range i throws before that.
        val category = items[i] as RootCategory
        key(i) {
            CategoryButton(
                onClick = onClick,
                category = category,
            )
        }
    }
}
