/*
 * Shows an add-on's download and favourite counts side by side, each as an icon followed by its
 * number, with spacing chosen by the caller.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.models.addon.Addon

/** The add-on's downloads and favourites, each after its icon. */
@Composable
fun Statistics(modifier: Modifier, addon: Addon, arrangement: Arrangement.Horizontal, style: TextStyle) {
    Row(modifier, horizontalArrangement = arrangement, verticalAlignment = Alignment.CenterVertically) {
        // A missing stat, or a missing count within it, shows as 0: 1200 downloads and no
        // favourites give 1200 and 0.
        listOf(R.drawable.downloads to addon.stat?.downloads, R.drawable.ic_favorite to addon.stat?.favorites)
            .forEach { (icon, count) ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon takes its tint from the text style's colour, so icon and number
                    // match; the null content description marks the icon as decorative.
                    Icon(
                        painterResource(icon), null,
                        Modifier.padding(end = 6.dp).size(18.dp), tint = style.color
                    )
                    Text(text = (count ?: 0).toString(), style = style)
                }
            }
    }
}
