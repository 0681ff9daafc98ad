/*
 * Renders one addon from a paged list as a full-width lazy-list row, passing 150 dp to AddonItem,
 * and pushes that addon's AddonScreen onto the navigator when tapped.
 */
package com.solvilin.serversforminecraftpe.screens.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
fun LazyItemScope.SearchListItem(
    addons: LazyPagingItems<Addon>,
    navigator: Navigator,
    index: Int
) {
    // Reading through LazyPagingItems tells the pager this position was accessed, which can start
    // loading further pages, and gives null while the item is not loaded.
    val addon = addons[index]
    if (addon == null) return

    // Keyed on the addon, so a position that shows another addon gets a new lambda.
    val onClick: () -> Unit = remember(addon) {
        { navigator.push(AddonScreen(addon)) }
    }
    // The bottom padding after fillMaxWidth leaves a 10 dp gap below each row.
    AddonItem(addon, Modifier.fillMaxWidth().padding(bottom = 10.dp), 150.dp, onClick)
}
