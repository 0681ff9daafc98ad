/*
 * Shows an Appodeal interstitial when the page-change count is a positive multiple of three, so
 * counts 3, 6 and 9 qualify but 0 does not, and logs the count on each call.
 */
package com.solvilin.serversforminecraftpe

import android.util.Log

import androidx.compose.runtime.MutableState

import com.appodeal.ads.Appodeal

internal fun MainActivity.showPageChangeAds(countPageChange: MutableState<Int>) {
    // Shows a full-screen ad on every third page change
    if (countPageChange.value % 3 == 0 &&
        countPageChange.value != 0
    ) {
        Appodeal.show(this, Appodeal.INTERSTITIAL, "full-screenadvertising")
    }

    Log.e("MainActivity", "countPageChange: ${countPageChange.value}")
}
