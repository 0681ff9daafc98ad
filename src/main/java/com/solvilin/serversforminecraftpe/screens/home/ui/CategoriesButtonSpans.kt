/*
 * Adapts a span function that also needs the item to the grid's (scope, index) form by looking the
 * item up in items at that index.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class CategoriesButtonSpans(
    private val span: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        return span(scope, index, items[index])
    }
}
