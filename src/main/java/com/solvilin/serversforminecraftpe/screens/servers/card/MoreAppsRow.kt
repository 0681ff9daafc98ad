/*
 * Acts as the content lambda of a lazy row of other apps, so an instance can go wherever a
 * LazyListScope block is expected.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.screens.other.moreapp.AppItem
import kotlinx.collections.immutable.ImmutableList

internal class MoreAppsRow(private val moreApps: ImmutableList<AppModel>) :
    (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // Adds one item per AppModel in list order, each AppItem fixed at 110dp wide; an empty
        // list adds no items.
        lazyRow.items(moreApps) {
            AppItem(
                modifier = Modifier.width(110.dp),
                app = it,
            )
        }
    }
}
