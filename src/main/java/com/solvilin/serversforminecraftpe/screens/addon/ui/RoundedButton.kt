/*
 * A Box clipped to a circle holds one tinted Icon. The caller's modifier comes first, so any size
 * and position set outside apply before the clip and background.
 */
package com.solvilin.serversforminecraftpe.screens.addon.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round, dimmed button over the images; its icon's resource name describes it. */
@Composable
fun RoundedButton(@DrawableRes icon: Int, modifier: Modifier, iconColor: Color, onclick: () -> Unit) {
    // clip comes before background and clickable, so both the dark fill and the touch ripple are
    // cut to the circle.
    Box(
        modifier.clip(CircleShape).background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = onclick),
        contentAlignment = Alignment.Center
    ) {
        // 10.dp padding on each side makes the circle 20.dp wider than the icon when the caller
        // sets no size.
        Icon(
            painter = painterResource(icon),
            contentDescription = LocalContext.current.resources.getResourceEntryName(icon),
            modifier = Modifier.padding(10.dp),
            tint = iconColor
        )
    }
}
