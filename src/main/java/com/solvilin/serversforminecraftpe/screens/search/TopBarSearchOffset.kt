/*
 * Fixed pixel offset of 10 to the right; the Density receiver goes unused.
 */
package com.solvilin.serversforminecraftpe.screens.search

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

val TopBarSearchOffset: Density.() -> IntOffset = { IntOffset(10, 0) }
