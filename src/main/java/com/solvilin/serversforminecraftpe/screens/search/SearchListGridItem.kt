/*
 * Renders one addon from a paged list as a lazy-grid cell with 5 dp padding on every side, passing
 * 270 dp to AddonItem, and pushes that addon's AddonScreen onto the navigator when tapped.
 */
package com.solvilin.serversforminecraftpe.screens.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.screens.addon.AddonScreen
import com.solvilin.serversforminecraftpe.screens.home.ui.AddonItem

@Composable
fun LazyGridItemScope.SearchListGridItem(
    addons: LazyPagingItems<Addon>,
    navigator: Navigator,
    index: Int
) {
    // Reading through LazyPagingItems tells the pager this position was accessed, which can start
    // loading further pages, and gives null while the item is not loaded yet.
    val addon = addons[index]
    // An unloaded item draws nothing here; the cell fills in when the loaded item recomposes this
    // call.
    if (addon == null) return

    // Keyed on the addon, so a position that shows another addon gets a new lambda.
    val onClick: () -> Unit = remember(addon) {
        { navigator.push(AddonScreen(addon)) }
    }
    // Padding comes before fillMaxWidth, so the 5 dp sits outside the full-width area.
    AddonItem(addon, Modifier.padding(5.dp).fillMaxWidth(), 270.dp, onClick)
}
