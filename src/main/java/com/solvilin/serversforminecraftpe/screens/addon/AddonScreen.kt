/*
 * Shows one add-on's detail page as a Voyager screen and the composable that draws it. AddonScreen
 * asks the view model for recommendations keyed by the add-on id, then hands off to
 * AddonScreenContent. That composable collects the view model's flows (load result, more apps,
 * recommendations, locale) and keeps a local copy of the add-on, which the header and download
 * buttons replace through their callbacks. Which download button appears depends on whether a
 * rewarded video can show at the "ButtonDownload" placement, and a native ad is fetched once and
 * drawn if it can show. Tapping a recommended add-on pushes a new AddonScreen onto the same
 * navigator.
 */
package com.solvilin.serversforminecraftpe.screens.addon

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.nativead.NativeAdViewContentStream
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.solvilin.serversforminecraftpe.DownloadUtils
import com.solvilin.serversforminecraftpe.LocalPrefsDataSource
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.ads.Ads
import com.solvilin.serversforminecraftpe.screens.addon.ui.AdsDownloadAddonButton
import com.solvilin.serversforminecraftpe.screens.addon.ui.Description
import com.solvilin.serversforminecraftpe.screens.addon.ui.DownloadAddonButton
import com.solvilin.serversforminecraftpe.screens.addon.ui.ImageHeader
import com.solvilin.serversforminecraftpe.screens.addon.ui.rememberReviewTask
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.screens.home.ui.AddonItem
import com.solvilin.serversforminecraftpe.screens.home.ui.Statistics
import com.solvilin.serversforminecraftpe.screens.other.moreapp.AppItem
import com.solvilin.serversforminecraftpe.ui.theme.h1
import com.solvilin.serversforminecraftpe.ui.theme.h2
import com.solvilin.serversforminecraftpe.ui.theme.h3

/**
 * The add-on's page. It is written to a parcel as the add-on's JSON, so the navigator's saved
 * state holds it.
 */
class AddonScreen(private val addon: Addon) : Screen, Parcelable {

    /**
     * Each instance draws its own key from uniqueScreenKey, so two screens for the same add-on
     * stay separate entries on the navigator stack.
     */
    override val key = uniqueScreenKey

    @Composable
    override fun Content() {
        val viewModel = getViewModel<AddonViewModel>()
        // Keyed on the id, so recomposition with the same add-on does not reload, while a
        // different id restarts the request; the id is passed as its string form.
        LaunchedEffect(addon.id) { viewModel.loadRecommendation(addon.id.toString()) }
        AddonScreenContent(
            viewModel, addon,
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            LocalNavigator.currentOrThrow
        )
    }

    override fun describeContents() = 0

    /**
     * A single string is written, and createFromParcel reads exactly one string back, so both
     * sides must stay in step if more fields are ever parcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(addon))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddonScreen> {
            override fun createFromParcel(parcel: Parcel) =
                AddonScreen(Gson().fromJson(parcel.readString(), Addon::class.java))

            override fun newArray(size: Int) = arrayOfNulls<AddonScreen>(size)
        }
    }
}

/**
 * Lays out header, title, statistics, download button, optional native ad, description, and the
 * "more apps" and recommendation rows in one vertically scrolling column, sharing addonState so
 * that changes reported by child widgets redraw the whole page.
 */
@Composable
fun AddonScreenContent(viewModel: AddonViewModel, addonIn: Addon, modifier: Modifier, navigator : Navigator) {
    val scrollState = rememberScrollState()
    val loadResult = viewModel.isLoadFile.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val moreApps = viewModel.moreApps.collectAsState()
    val recommendation = viewModel.recommendation.collectAsState()
    // Keyed on the id: a new add-on with a different id resets the local copy, but a new addonIn
    // with the same id leaves the version set by the callbacks in place.
    val addonState = remember(addonIn.id) {
        mutableStateOf(addonIn)
    }
    val activity = LocalContext.current
    // Remembered so the same review manager survives recomposition; it and reviewTask are handed
    // to whichever download button is shown.
    val manager = remember {
        ReviewManagerFactory.create(activity)
    }
    val localPrefsDataSource = remember { LocalPrefsDataSource(activity) }
    val reviewTask = manager.rememberReviewTask()
    val stateAds = remember { mutableStateOf<NativeAd?>(null) }
    // The constant key makes this run once each time the composable enters composition; it asks
    // for two native ads and keeps the first, or null when the list comes back empty.
    LaunchedEffect(false) {
        stateAds.value =
            Appodeal.getNativeAds(
                2
            ).getOrNull(0)
        Log.e("nativeAd", "Load ${stateAds.value} ")

    }

    val locale = viewModel.locale.collectAsState(null)
    val downloadUtils = remember {
        DownloadUtils(activity, viewModel)
    }
    // The key is the Boolean result itself, so the effect reruns only when it flips; for example,
    // if the file is already on disk at first composition the key is true and the load result is
    // set to success, while false does nothing.
    LaunchedEffect(downloadUtils.isLoadedFile(addonState.value)) {
        if (downloadUtils.isLoadedFile(addonState.value))
            viewModel.setLoadResult(LoadFileSuccess(addonState.value))
    }

    Column(
        modifier = modifier
            .verticalScroll(state = scrollState)
    ) {
        ImageHeader(addonState.value, navigator, viewModel) {
            addonState.value = it
        }
        // With no name, both the title and its spacer are skipped.
        if (addonState.value.name != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = addonState.value.name!!,
                modifier = Modifier.padding(horizontal = 16.dp ),
                style = h1.copy(
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Statistics(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            addon = addonState.value,
            arrangement = Arrangement.spacedBy(30.dp),
            style = h3.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(
                    0.6f
                ),

                )
        )
        // Checked on each composition; when a rewarded video can show, the ad-gated button is
        // used, otherwise the plain one. Note that the two buttons take localPrefsDataSource at
        // different argument positions.
        if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, "ButtonDownload"))
            AdsDownloadAddonButton(
                loadResult.value,
                coroutineScope,
                viewModel,
                addonState.value,
                downloadUtils,
                locale.value,
                localPrefsDataSource,
                activity,
                reviewTask,
                manager
            ){
                // Both button variants write the updated add-on back into the shared state, which
                // redraws the header and statistics too.
                addonState.value=it
            }
        else
            DownloadAddonButton(
                loadResult.value,
                coroutineScope,
                viewModel,
                addonState.value,
                downloadUtils,
                locale.value,
                activity,
                reviewTask,
                manager,
                localPrefsDataSource
            ) {
                addonState.value = it
            }

        // The AndroidView factory runs once when the view is created, so it registers the ad held
        // at that moment; a later change to stateAds is not registered again while the view stays
        // in composition.
        if (stateAds.value != null && stateAds.value!!.canShow(activity, "nativeblock"))
            AndroidView(
                factory = {
                    val nativeAdView = NativeAdViewContentStream(it)
                    nativeAdView.registerView(stateAds.value!!)
                    nativeAdView
                },
                modifier = Modifier.padding(start=16.dp,end=16.dp, top = 16.dp),
            )
        // Null and blank descriptions are both skipped, so whitespace-only text draws nothing.
        if (addonState.value.description != null && addonState.value.description!!.isNotBlank()) {
            Description(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp,top = 10.dp),
                description = addonState.value.description!!,
                locale = locale.value
            )
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)) {
            Text(
                text = get(locale.value, R.string.more_apps),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = h2.copy(
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A null list from the view model renders as an empty row rather than failing.
                items(moreApps.value ?: emptyList()) { item ->
                    AppItem(Modifier.width(110.dp), item)
                }
            }
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp)) {
            Text(
                text = get(locale.value, R.string.recommendation),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = h2.copy(
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Items are keyed by their index, so a reordered list keeps composition state by
                // position, not by add-on.
                itemsIndexed(recommendation.value ?: emptyList()) { i, item ->
                    key(i) {
                        AddonItem(
                            addon = item,
                            modifier = Modifier.width(if (item.name != null && item.name!!.isNotBlank()) 260.dp else 130.dp),
                            height = 150.dp
                        ){
                            // Pushes onto the same navigator, so back returns to this add-on's
                            // page.
                            navigator.push(AddonScreen(item))
                        }
                    }
                }
            }
        }
    }
}

/**
 * True when ads exist and are enabled, and the download button entry is enabled (a null flag
 * counts as false) with type "always", or with type "random" when (1..2).random() draws 1, which
 * happens in about half of calls; any other type gives false.
 */
@Composable
private fun canShowAds(ads: Ads?) =
    ads != null && ads.enabled && ads.download_button.enabled == true &&
            ((ads.download_button.type == "random" && (1..2).random() == 1) ||
                    ads.download_button.type == "always")
