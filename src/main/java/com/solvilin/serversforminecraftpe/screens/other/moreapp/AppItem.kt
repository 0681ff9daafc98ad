/*
 * Draws one other-app tile as a square rounded icon above its name, and opens the app's link with
 * a view intent when tapped.
 */
package com.solvilin.serversforminecraftpe.screens.other.moreapp

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.ui.theme.h4

/** One of the developers' other apps: its icon and name; a tap opens its store page. */
@Composable
fun AppItem(modifier: Modifier, app: AppModel) {
    val context = LocalContext.current
    Column(
        modifier.clickable(enabled = app.link != null) {
            // A plain ACTION_VIEW intent lets the system pick which installed app opens the link.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link)))
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GlideImage(
            imageModel = { app.icon },
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(16.dp))
        )
        Text(
            text = app.name.orEmpty(),
            modifier = Modifier.padding(top = 6.dp),
            style = h4.copy(color = MaterialTheme.colorScheme.onBackground),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}
