/*
 * Shared text styles; only h3Bold and number fix a colour, white. The others take their colour
 * from context or from copy, as StripHeader adds one to h3.
 */
package com.solvilin.serversforminecraftpe.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val h1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
val h2 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
val h3 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
val h3Bold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = white)
val h4 = TextStyle(fontSize = 12.sp)
val number = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = white)
val manual = TextStyle(fontSize = 15.sp, lineHeight = 22.sp)
