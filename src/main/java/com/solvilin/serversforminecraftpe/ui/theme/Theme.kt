/*
 * Applies one fixed dark Material 3 scheme to all content, with no light variant and no dynamic
 * colours.
 */
package com.solvilin.serversforminecraftpe.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here keep darkColorScheme's defaults.
 */
private val colors = darkColorScheme(
    primary = green,
    secondary = Color(0xFF2E3440),
    background = Color(0xFF1E222A),
    surface = Color(0xFF1E222A),
    onPrimary = white,
    onSecondary = white,
    onBackground = white,
    onSurface = white,
    error = red,
)

@Composable
fun ServersForMinecraftTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colors, content = content)
}
