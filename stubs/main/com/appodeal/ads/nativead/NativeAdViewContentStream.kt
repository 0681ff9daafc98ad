// Stand-in for the Appodeal SDK's native ad view (see Appodeal.kt): an empty view.
package com.appodeal.ads.nativead

import android.content.Context
import android.view.View
import com.appodeal.ads.NativeAd

class NativeAdViewContentStream(context: Context) : View(context) {
    fun registerView(ad: NativeAd) {}

    fun setAdAttributionTextColor(color: Int) {}
}
