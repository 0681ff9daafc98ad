/*
 * Shared colours as opaque ARGB values, used by the theme and the text styles.
 */
package com.solvilin.serversforminecraftpe.ui.theme

import androidx.compose.ui.graphics.Color

val green = Color(0xFF3BB54A)
val red = Color(0xFFE53935)
val white = Color(0xFFFFFFFF)
val orange = Color(0xFFFF9800)
