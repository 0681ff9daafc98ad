/*
 * Supplies the top bar's icons. Menu and back are vector icons in the inherited content colour,
 * while search, plus, favorite and the long search are drawables tinted onPrimary with 16.dp
 * vertical padding.
 */
package com.solvilin.serversforminecraftpe.screens.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.R

/**
 * Keeping these icon lambdas in object properties builds each one once, so the same instance is
 * passed on every recomposition.
 */
internal object TopActionBarIcons {
    /**
     * A null contentDescription gives accessibility services no label from the icon itself.
     */
    internal val menuIcon: @Composable() () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = null
        )
    }
    /**
     * Padding is vertical only: 16.dp above and below adds 32.dp to the height and nothing to the
     * width.
     */
    internal val searchIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "search",
            tint = MaterialTheme.colorScheme.onPrimary,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp)
        )
    }
    /**
     * Styled the same as searchIcon but with the plus drawable. Its contentDescription is also the
     * string search, so a screen reader announces it that way.
     */
    internal val plusIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.plus),
            contentDescription = "search",
            tint = MaterialTheme.colorScheme.onPrimary,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp)
        )
    }
    /**
     * No tint is given, so the material Icon uses the surrounding LocalContentColor with the
     * current content alpha. It also lacks the 16.dp vertical padding the drawable icons carry.
     */
    internal val backIcon: @Composable() () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = null
        )
    }
    /**
     * The onPrimary tint suits content drawn on a primary-coloured surface.
     */
    internal val favoriteIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_favorite),
            contentDescription = "favorite",
            tint = MaterialTheme.colorScheme.onPrimary,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp)
        )
    }
    /**
     * This renders the same icon as searchIcon.
     */
    internal val searchLongIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "search",
            tint = MaterialTheme.colorScheme.onPrimary,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp)
        )
    }
}
