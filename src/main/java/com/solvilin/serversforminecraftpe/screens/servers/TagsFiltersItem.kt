/*
 * Provides two lazy list item renderers for tags: one draws the full TagsFilters row from
 * state.tags, the other draws a single ChipItem for the (selected, tag) pair at a given index,
 * forwarding clicks to onClickTag.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.solvilin.serversforminecraftpe.models.servers.Tag

private class TagsFiltersItem(
    private val state: ServersUiState,
    private val onClickTag: (Tag) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        TagsFilters(
            Modifier.fillMaxWidth(),
            state.tags,
            onClickTag = onClickTag,
        )
    }
}

class TagChipItem (
    private val items: List<Pair<Boolean, Tag>>, private val onClickTag: (Tag) -> Unit
) {
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        val (selected, tag) = items[index]

        // The click lambda is remembered per callback and tag so recomposition reuses it; a null
        // tag name shows as empty text.
        ChipItem(
            modifier = Modifier,
            text = tag.name.orEmpty(),
            selected = selected,
            onSelect = remember(onClickTag, tag) { { onClickTag(tag) } }
        )
    }
}
