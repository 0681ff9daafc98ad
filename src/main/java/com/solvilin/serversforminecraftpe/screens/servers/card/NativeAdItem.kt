/*
 * Shows a native ad in a lazy list by wrapping the ad SDK's content-stream view in an AndroidView,
 * but only when the held ad can show for the nativeblock placement. Reading the MutableState
 * during composition recomposes this item when the ad changes.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.appodeal.ads.NativeAd
import com.appodeal.ads.nativead.NativeAdViewContentStream
import com.solvilin.serversforminecraftpe.R

internal class NativeAdItem(
    private val context: Context,
    private val nativeAd: MutableState<NativeAd?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null ad or a false canShow result renders nothing.
        if (nativeAd.value?.canShow(context, "nativeblock") == true) {
            // No bottom padding under the ad block
            val mod = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )

            AndroidView(
                factory = {
                    NativeAdViewContentStream(it).apply {
                        setAdAttributionTextColor(context.getColor(R.color.native_ad))
                        // The check above ensures the ad was non-null when this branch composed,
                        // which the assertion relies on.
                        registerView(nativeAd.value!!)
                    }
                },
                modifier = mod
            )
        }
    }
}
