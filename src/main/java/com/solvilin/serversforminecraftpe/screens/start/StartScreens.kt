/*
 * Draws the two start screens. The splash shows the app name and a progress bar. The age screen
 * shows its texts, an optional privacy link and an accept button whose effect the caller supplies.
 */
package com.solvilin.serversforminecraftpe.screens.start

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.ui.theme.h1
import com.solvilin.serversforminecraftpe.ui.theme.h3

@Composable
fun SplashScreenContent(progress: Float) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The app name comes from Android resources rather than LocaleText, so the splash needs no
        // locale.
        Text(stringResource(R.string.app_name), style = h1, textAlign = TextAlign.Center)
        // Progress is clamped to 0..1, so 1.4 shows as full and -0.2 as empty; the lambda form
        // reads the value when drawing.
        LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Shown until the user accepts once; the privacy policy link comes from the API's info.
 */
@Composable
fun AgeScreenContent(
    locale: LocaleText?,
    action: () -> Unit,
    modifier: Modifier,
    context: Context,
    info: Info?
) {
    Column(
        modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(locale[R.string.age_title], style = h1, textAlign = TextAlign.Center)
        Text(locale[R.string.age_text], style = h3, textAlign = TextAlign.Center)
        // The privacy button appears only once info and its privacy link are both present, so it
        // may show up after the rest of the screen.
        info?.privacy?.let { link ->
            TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }) {
                Text(locale[R.string.privacy])
            }
        }
        Button(onClick = action) { Text(locale[R.string.accept]) }
    }
}
