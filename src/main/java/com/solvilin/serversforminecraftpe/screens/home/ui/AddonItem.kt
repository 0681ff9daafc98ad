/*
 * The card's fixed height is shared between the image, which takes whatever is left, and a
 * one-line title, all on a rounded secondary-coloured background.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.ui.theme.h3

/**
 * An add-on card of the given height: its first image above its name; a tap calls onClick.
 */
@Composable
fun AddonItem(addon: Addon, modifier: Modifier, height: Dp, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the tap ripple get the
    // 10.dp rounded corners.
    Column(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.secondary)
            .clickable(onClick = onClick)
    ) {
        // images is a map, and its first value in iteration order is shown; null images or an
        // empty map give a null model. weight(1f) gives the image all the height the text does not
        // use.
        GlideImage(
            imageModel = { addon.images?.values?.firstOrNull() },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop)
        )
        // A null name shows as an empty line, and a long name is cut to one line with an ellipsis.
        Text(
            text = addon.name ?: "",
            modifier = Modifier.padding(8.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = h3.copy(color = MaterialTheme.colorScheme.onSecondary)
        )
    }
}
