/*
 * Holds the icons for the button that shows an ad before downloading, with one composable lambda
 * per load state. The button picks one lambda by the current LoadFileResult and draws it at the
 * start of its Row, before the label.
 */
package com.solvilin.serversforminecraftpe.screens.addon.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.R

// Inline cache of the composable lambdas
internal object AdsDownloadAddonButtonIcons {
  /**
   * Each val holds one lambda instance that every caller shares. The 10.dp end padding keeps the
   * icon clear of whatever follows it in the Row.
   */
  internal val downloadIcon: @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.downloads), contentDescription = "", modifier =
        Modifier.padding(end = 10.dp))
  }

  /**
   * The refresh icon shown after a failed load keeps the same 10.dp end gap as downloadIcon, so
   * the label does not shift when the state changes.
   */
  internal val retryIcon: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Rounded.Refresh, contentDescription = "", modifier = Modifier.padding(end =
        10.dp))
  }

  /**
   * This takes 40.dp square: a 20.dp indicator plus 10.dp padding on each side. It is tinted
   * onPrimary so it shows against a primary-coloured background.
   */
  internal val progressIcon: @Composable RowScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.padding(10.dp).size(size = 20.dp), color =
        MaterialTheme.colorScheme.onPrimary)
  }

  /**
   * This draws the same downloads drawable with the same padding as downloadIcon, so the Open
   * state differs from the idle state only in its label.
   */
  internal val openIcon: @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.downloads), contentDescription = "", modifier =
        Modifier.padding(end = 10.dp))
  }
}
