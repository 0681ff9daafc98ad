/*
 * Data class holding a master enabled flag and one StatusAds per placement; navigation may be
 * omitted.
 */
package com.solvilin.serversforminecraftpe.models.ads

data class Ads(
    val enabled: Boolean,
    val download_button: StatusAds,

    val native: StatusAds,
    val popup_banner: StatusAds,
    val navigation: StatusAds? = null,
)
