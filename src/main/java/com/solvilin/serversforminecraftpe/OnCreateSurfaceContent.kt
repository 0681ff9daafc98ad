/*
 * Chooses which top-level screen fills the activity's surface, based on shared state handed in by
 * the caller. A new-version flag outranks everything else. A progress value driven by
 * launchProgressAnimation keeps the splash up until ads, locale and info are all ready. A
 * first-launch flag read from prefs sends the user to the age screen once. After that,
 * GeneralContent gets the loaded server or null, plus a counter callback.
 */
package com.solvilin.serversforminecraftpe

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.start.AgeScreenContent
import com.solvilin.serversforminecraftpe.screens.start.SplashScreenContent

/**
 * Implementing a composable function type lets an instance be passed directly wherever composable
 * content is expected.
 */
class OnCreateSurfaceContent(
    private val isInitAds: MutableState<Boolean>,
    private val isLoadingLocale: MutableState<Boolean>,
    private val locale: State<LocaleText?>,
    private val info: MutableState<Info?>,
    private val activity: MainActivity,
    private val countPageChange: MutableState<Int>,
    private val prefs: LocalPrefsDataSource,
    private val isNewVersion: MutableState<Boolean>,
    private val serverId: MutableState<Int?>,
    private val server: MutableState<Server?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        Surface(
            modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
        ) {

            // rememberSaveable keeps progress across configuration changes, so the splash does not
            // restart from zero.
            val progress = rememberSaveable { mutableStateOf(0f) }
            // FirstLoadMarker gets this same state, so the age screen can flip it and move on.
            val isNotFirst = remember { mutableStateOf(prefs.bool(prefs.IS_NOT_FIRST, false)) }

            // The Unit key starts the animation once for as long as this content stays composed.
            LaunchedEffect(Unit) {
                launchProgressAnimation(progress, isInitAds, isLoadingLocale, locale, info)
            }

            when {
                (isNewVersion.value) -> NewVersionScreen(locale.value)
                // Progress must exceed 1f, so a value of exactly 1f still shows the splash even
                // with all data loaded.
                progress.value <= 1f || !isInitAds.value || !isLoadingLocale.value || locale.value == null || info.value == null -> SplashScreenContent(
                    progress.value
                )
                !isNotFirst.value -> AgeScreenContent(
                    locale = locale.value,
                    action = FirstLoadMarker(prefs, isNotFirst),
                    modifier = Modifier.fillMaxSize(),
                    context = activity,
                    info = info.value
                )
                // While the server loads, no branch matches and only the empty background shows;
                // with no server to show, serverId turns null and home follows.
                serverId.value != null && server.value != null -> activity.GeneralContent(
                    server.value,
                    remember(countPageChange) {
                        {
                            // The callback returns the count before incrementing it: the first
                            // call returns 0 and leaves 1.
                            val i = countPageChange.value
                            countPageChange.value = i + 1
                            i
                        }
                    }
                )
                // With no server selected, the general content opens without one.
                serverId.value == null -> activity.GeneralContent(
                    null,
                    remember(countPageChange) {
                        {
                            val i = countPageChange.value
                            countPageChange.value = i + 1
                            i
                        }
                    }
                )
            }
        }
    }
}
