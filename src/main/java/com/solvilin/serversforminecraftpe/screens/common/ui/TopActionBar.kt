/*
 * Builds the app's top bars in Compose. TopBar draws a 60 dp strip filled with a vertical gradient
 * from the theme's tertiary color to its primary color. On top of that strip it lays a
 * transparent, flat TopAppBar, so the gradient shows through behind the title, the leading icon
 * and the action buttons. TopActionBar and ScreenTopBar both reuse that frame, and each supplies
 * its own buttons that either push a new screen onto the Voyager Navigator passed in or pop the
 * current one. The navigator is only used inside click lambdas, so navigation happens only when a
 * button is tapped.
 */
package com.solvilin.serversforminecraftpe.screens.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.solvilin.serversforminecraftpe.screens.favorite.FavoriteScreen
import com.solvilin.serversforminecraftpe.screens.help.HelpScreen
import com.solvilin.serversforminecraftpe.screens.search.SearchScreen
import com.solvilin.serversforminecraftpe.ui.theme.h3

/**
 * The leading menu button runs the caller's openDrawer callback. The two trailing buttons push
 * SearchScreen and HelpScreen(false, true) on top of the navigator's stack, so going back returns
 * to the screen that shows this bar.
 */
@Composable
fun TopActionBar(
    navigator: Navigator,
    title: String,
    openDrawer: () -> Unit,
) {
    TopBar(
        screenName = title,
        navigationIcon = {
            IconButton(onClick = openDrawer) {
                Icon(
                    Icons.Filled.Menu, "Drawer Open Menu"
                )
            }
        },
        actions = {
            IconButton(
                onClick = { navigator.push(SearchScreen()) },
            ) {
                Icon(Icons.Default.Search, contentDescription = "")
            }
            IconButton(
                onClick = { navigator.push(HelpScreen(false, true)) },
            ) { Icon(Icons.Default.Info, contentDescription = "") }

        }

    )
}


/**
 * When navigationIcon is null, TopAppBar gets no leading slot. The actions lambda runs in a
 * RowScope at the trailing end of the bar.
 */
@Composable
fun TopBar(
    screenName: String,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit
) {

    // The Box and the TopAppBar share the same 60 dp height so the bar covers the gradient
    // exactly; if only one height changes, a bare strip appears or the bar gets clipped.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.tertiary,
                        MaterialTheme.colorScheme.primary,
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    )

    {

        // A transparent background and zero elevation keep the Box gradient visible and free of
        // shadow. onPrimary sets the color of the icons and the title.
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            title = {
                Row(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The title is limited to one line and ends in an ellipsis when too long. The
                    // enclosing Row scrolls vertically, so tall text does not make the bar grow.
                    Text(
                        text = screenName,
                        modifier = Modifier
                            .fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = h3
                    )
                }
            },
            navigationIcon = navigationIcon,
            actions = actions,
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            elevation = 0.dp,
        )
    }
}

/**
 * The back arrow pops the current screen, and the actions push FavoriteScreen and SearchScreen, in
 * that order.
 */
@Composable
fun ScreenTopBar(
    title: String,
    navigator: Navigator,
) {

    TopBar(
        screenName = title,
        navigationIcon = {
            IconButton(onClick = { navigator.pop() }) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    "Drawer Open Menu"
                )
            }
        },
        actions = {
            IconButton(
                onClick = { navigator.push(FavoriteScreen()) },
            ) {
                Icon(Icons.Default.Favorite, contentDescription = "")
            }

            IconButton(
                onClick = { navigator.push(SearchScreen()) },
            ) {
                Icon(Icons.Default.Search, contentDescription = "")
            }

        }

    )

}
