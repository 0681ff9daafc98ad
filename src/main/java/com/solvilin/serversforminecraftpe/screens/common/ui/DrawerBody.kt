/*
 * Each entry is a DrawerItem with a fixed icon and a label looked up through the locale, falling
 * back to the bundled strings. Voyager's Navigator handles the moves within the app.
 */
package com.solvilin.serversforminecraftpe.screens.common.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.screens.favorite.FavoriteScreen
import com.solvilin.serversforminecraftpe.screens.help.HelpScreen
import com.solvilin.serversforminecraftpe.screens.search.SearchScreen
import com.solvilin.serversforminecraftpe.screens.servers.ServerScreen
import com.solvilin.serversforminecraftpe.ui.theme.h3

/**
 * The drawer's items; each closes the drawer (onClose), then goes where it names. The privacy
 * policy item shows when info has its link.
 */
@Composable
fun DrawerBody(modifier: Modifier, navigator: Navigator, locale: LocaleText?, info: Info?, onClose: () -> Unit) {
    // Read during composition, because LocalContext.current cannot be read inside the click
    // lambda, which runs outside composition.
    val context = LocalContext.current
    Column(modifier = modifier.padding(vertical = 16.dp)) {
        // Home pops back to the first screen on the stack rather than pushing a new one.
        DrawerItem(Icons.Default.Home, locale[R.string.home]) { onClose(); navigator.popUntilRoot() }
        // These items push a fresh screen on top each time, so tapping the same item twice stacks
        // two copies.
        DrawerItem(Icons.AutoMirrored.Filled.List, locale[R.string.servers]) { onClose(); navigator.push(ServerScreen()) }
        DrawerItem(Icons.Default.Favorite, locale[R.string.favorites]) { onClose(); navigator.push(FavoriteScreen()) }
        DrawerItem(Icons.Default.Search, locale[R.string.search]) { onClose(); navigator.push(SearchScreen()) }
        DrawerItem(Icons.Default.Info, locale[R.string.help]) { onClose(); navigator.push(HelpScreen(false, true)) }
        // This item exists only when info and its privacy link are both non-null. The link is
        // parsed as a URI and handed to whatever app can view it; startActivity throws if no app
        // can.
        info?.privacy?.let { link ->
            DrawerItem(Icons.Default.Lock, locale[R.string.privacy]) {
                onClose()
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }
}

@Composable
private fun DrawerItem(icon: ImageVector, label: String, onClick: () -> Unit) {
    // selected is always false, so no item is highlighted as current. The icon has no description
    // because the label already names the item.
    NavigationDrawerItem(
        label = { Text(text = label, style = h3) },
        selected = false,
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 12.dp),
        icon = { Icon(icon, contentDescription = null) }
    )
}
