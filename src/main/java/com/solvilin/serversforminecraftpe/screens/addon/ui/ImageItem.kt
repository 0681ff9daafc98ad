/*
 * Fills one pager page with a single image, loaded by Glide from the image string.
 */
package com.solvilin.serversforminecraftpe.screens.addon.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/** One page of the add-on's images pager. */
@Composable
fun ImageItem(image: String) {
    // Crop scales the image to cover the whole page and cuts off whatever overhangs.
    GlideImage(
        imageModel = { image },
        modifier = Modifier.fillMaxSize(),
        imageOptions = ImageOptions(contentScale = ContentScale.Crop)
    )
}
