/*
 * Builds the add-on screen's main action button in two variants, one that shows an ad first and a
 * plain one. Both are drawn by LoadButton from the current LoadFileResult, which the caller
 * supplies and nothing here changes. Tapping in the idle or error state runs startDownload in the
 * caller's scope: it downloads, opens the file, prompts for a review at most once (guarded by the
 * IS_REVIEW_ASKED preference), then posts stats whose answer updates the add-on through
 * onChangeAddon.
 */
package com.solvilin.serversforminecraftpe.screens.addon.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.appodeal.ads.Appodeal
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.DownloadUtils
import com.solvilin.serversforminecraftpe.LocalPrefsDataSource
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.screens.addon.AddonViewModel
import com.solvilin.serversforminecraftpe.screens.addon.LoadFileError
import com.solvilin.serversforminecraftpe.screens.addon.LoadFileProgress
import com.solvilin.serversforminecraftpe.screens.addon.LoadFileResult
import com.solvilin.serversforminecraftpe.screens.addon.LoadFileSuccess
import com.solvilin.serversforminecraftpe.ui.theme.h3Bold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.screens.common.ui.get

/**
 * Preference key shared by both buttons; once it is true, startDownload no longer launches the
 * review flow.
 */
private const val IS_REVIEW_ASKED = "is_review_asked"

/** The download button that first shows a full-screen ad. */
@Composable
fun AdsDownloadAddonButton(
    loadResult: LoadFileResult,
    coroutineScope: CoroutineScope,
    viewModel: AddonViewModel,
    addon: Addon,
    downloadUtils: DownloadUtils,
    locale: LocaleText?,
    localPrefsDataSource: LocalPrefsDataSource,
    context: Context,
    reviewTask: Task<ReviewInfo>,
    manager: ReviewManager,
    onChangeAddon: (Addon) -> Unit
) = AdsDownloadAddonButtonIcons.run {
    // run makes the icon object the receiver, so the lambdas passed here are its shared instances.
    LoadButton(loadResult, locale, downloadIcon, retryIcon, progressIcon, openIcon, { downloadUtils.open(addon) }) {
        // context must be an Activity or this cast throws; no ad callback is awaited before
        // startDownload begins.
        Appodeal.show(context as Activity, Appodeal.REWARDED_VIDEO, "ButtonDownload")
        startDownload(coroutineScope, viewModel, addon, downloadUtils, context, reviewTask, manager, localPrefsDataSource, onChangeAddon)
    }
}

/**
 * The same button without the ad. Its parameters put localPrefsDataSource after manager, unlike
 * AdsDownloadAddonButton.
 */
@Composable
fun DownloadAddonButton(
    loadResult: LoadFileResult,
    coroutineScope: CoroutineScope,
    viewModel: AddonViewModel,
    addon: Addon,
    downloadUtils: DownloadUtils,
    locale: LocaleText?,
    context: Context,
    reviewTask: Task<ReviewInfo>,
    manager: ReviewManager,
    localPrefsDataSource: LocalPrefsDataSource,
    onChangeAddon: (Addon) -> Unit
) = DownloadAddonButtonIcons.run {
    LoadButton(loadResult, locale, downloadIcon, retryIcon, progressIcon, openIcon, { downloadUtils.open(addon) }) {
        startDownload(coroutineScope, viewModel, addon, downloadUtils, context, reviewTask, manager, localPrefsDataSource, onChangeAddon)
    }
}

/**
 * Download, a progress spinner while loading, Retry after a failure, Open once the file is there.
 */
@Composable
private fun LoadButton(
    loadResult: LoadFileResult,
    locale: LocaleText?,
    downloadIcon: @Composable RowScope.() -> Unit,
    retryIcon: @Composable RowScope.() -> Unit,
    progressIcon: @Composable RowScope.() -> Unit,
    openIcon: @Composable RowScope.() -> Unit,
    onOpen: () -> Unit,
    onDownload: () -> Unit
) {
    // A tap while loading does nothing; idle and error both reach else, so Retry repeats the same
    // download.
    Button(
        onClick = {
            when (loadResult) {
                is LoadFileSuccess -> onOpen()
                is LoadFileProgress -> {}
                else -> onDownload()
            }
        },
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp).height(48.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // Icon and label come from separate when blocks that must stay in step; LoadFileIdle
        // reaches only the else branches.
        when (loadResult) {
            is LoadFileSuccess -> openIcon()
            is LoadFileProgress -> progressIcon()
            is LoadFileError -> retryIcon()
            else -> downloadIcon()
        }
        // Progress shows as a truncated percentage: 0.456 gives 45.6, toInt makes 45, and the
        // label reads 45%.
        Text(
            text = when (loadResult) {
                is LoadFileSuccess -> locale[R.string.open]
                is LoadFileProgress -> "${(loadResult.progress * 100).toInt()}%"
                is LoadFileError -> locale[R.string.retry]
                else -> locale[R.string.download]
            },
            style = h3Bold
        )
    }
}

/**
 * Downloads the file, opens it in Minecraft, asks once for a review, and posts the download so
 * the shown count follows the API's answer.
 */
private fun startDownload(
    coroutineScope: CoroutineScope,
    viewModel: AddonViewModel,
    addon: Addon,
    downloadUtils: DownloadUtils,
    context: Context,
    reviewTask: Task<ReviewInfo>,
    manager: ReviewManager,
    prefs: LocalPrefsDataSource,
    onChangeAddon: (Addon) -> Unit
) {
    coroutineScope.launch {
        // On false the coroutine ends here, so a failed download opens nothing, prompts no review
        // and is not counted.
        if (!downloadUtils.download(addon)) return@launch
        downloadUtils.open(addon)
        // isSuccessful is false while the review request is still pending. A download that
        // finishes first skips the prompt and leaves the flag unset for a later download.
        if (reviewTask.isSuccessful && !prefs.bool(IS_REVIEW_ASKED, false)) {
            // The flag is saved before launching, so the prompt is not retried from here even if
            // the flow does not show.
            prefs.saveBool(IS_REVIEW_ASKED, true)
            manager.launchReviewFlow(context as Activity, reviewTask.result)
        }
        (viewModel.postStatistics(addon.id.toString(), "downloads", "increment") as? ApiSuccess)?.let {
            // Only an ApiSuccess gets here; its data replaces the add-on's stat. Any other result
            // leaves the shown add-on unchanged.
            onChangeAddon(addon.copy(stat = it.data))
        }
    }
}
