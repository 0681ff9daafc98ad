/*
 * Makes a lazy-grid item span its whole line by taking maxLineSpan from the scope, so it holds for
 * any column count.
 */
package com.solvilin.serversforminecraftpe.screens.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object SearchListSpan2 : (LazyGridItemSpanScope) -> GridItemSpan{
    override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(item.maxLineSpan)
}
