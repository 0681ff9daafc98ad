// Stand-in for the Appodeal ads SDK (not served by any registry): it initialises at once and
// never has an ad to show. Each request is logged under the tag "Appodeal".
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

object Appodeal {
    const val INTERSTITIAL = 3
    const val REWARDED_VIDEO = 128

    /**
     * Calls onInitialized at once, unlike the real asynchronous setup.
     */
    fun initialize(activity: Activity, adTypes: Int, onInitialized: () -> Unit) {
        Log.i("Appodeal", "initialize $adTypes")
        onInitialized()
    }

    /**
     * Always false; the real SDK returns true once such an ad is loaded.
     */
    fun canShow(adType: Int, placement: String): Boolean = false

    fun show(activity: Activity, adType: Int, placement: String): Boolean {
        Log.i("Appodeal", "show $adType $placement: no ad")
        return false
    }

    fun getNativeAds(count: Int): List<NativeAd> = emptyList()

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks) {}
}

class NativeAd {
    fun canShow(context: Context, placement: String): Boolean = false
}

class NativeAdView(context: Context) : View(context) {
    fun setNativeAd(ad: NativeAd) {}
}

interface RewardedVideoCallbacks {
    fun onRewardedVideoLoaded(isPrecache: Boolean)
    fun onRewardedVideoFailedToLoad()
    fun onRewardedVideoShown()
    fun onRewardedVideoShowFailed()
    fun onRewardedVideoFinished(amount: Double, currency: String)
    fun onRewardedVideoClosed(finished: Boolean)
    fun onRewardedVideoExpired()
    fun onRewardedVideoClicked()
}
