/*
 * Holds the icons for the plain download button, one lambda per load state, each built once in
 * this object so that every recomposition passes the same instance. DownloadAddonButton reads them
 * from here, and they match the icons in AdsDownloadAddonButtonIcons.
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
internal object DownloadAddonButtonIcons {
  /**
   * Shown in the idle state; the 10.dp end padding separates it from the Download label in the
   * button's Row.
   */
  internal val downloadIcon: @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.downloads), contentDescription = "", modifier =
        Modifier.padding(end = 10.dp))
  }

  /**
   * This uses the same 10.dp end gap as the download icon, so the space before the next item in
   * the Row stays the same whichever icon is shown.
   */
  internal val retryIcon: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Rounded.Refresh, contentDescription = "", modifier = Modifier.padding(end =
        10.dp))
  }

  /**
   * The 20.dp indicator sits inside 10.dp padding on every side, 40.dp overall. onPrimary is the
   * scheme colour for content drawn on primary.
   */
  internal val progressIcon: @Composable RowScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.padding(10.dp).size(size = 20.dp), color =
        MaterialTheme.colorScheme.onPrimary)
  }

  /**
   * Open shows the same drawable and padding as downloadIcon; only the label tells the two states
   * apart.
   */
  internal val openIcon: @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.downloads), contentDescription = "", modifier =
        Modifier.padding(end = 10.dp))
  }
}
