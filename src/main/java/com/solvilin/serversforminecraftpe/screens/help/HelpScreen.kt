/*
 * Shows a help screen of server manuals as tabs above swipeable pages. HelpScreen is the Voyager
 * entry point: it passes the navigator and a Hilt view model into HelpScreenContent, which
 * collects the locale, the refreshing flag and the manual list from that model. Tabs and Pages
 * share one PagerState. Tapping a tab animates the pager to that page, and swiping changes
 * currentPage, which in turn moves the tab highlight. Each page parses its manual JSON with Gson
 * into ManualPoints, then lists a header and one Point row per entry, each with HTML text, an
 * optional image and an optional link button.
 */
package com.solvilin.serversforminecraftpe.screens.help

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.DoorBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.gson.Gson
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.manual.ManualPoints
import com.solvilin.serversforminecraftpe.models.manual.Point
import com.solvilin.serversforminecraftpe.models.manual.ServerManual
import com.solvilin.serversforminecraftpe.screens.ScreenRoute
import com.solvilin.serversforminecraftpe.screens.common.ui.TopBar
import com.solvilin.serversforminecraftpe.ui.theme.h2
import com.solvilin.serversforminecraftpe.ui.theme.h3
import com.solvilin.serversforminecraftpe.ui.theme.manual
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * These are positions in the manual list, and they are honoured only when the list is longer than
 * the index. For example, a list of two manuals lets the create tab (1) be selected, but not the
 * promote tab (2).
 */
const val createServerManualIndex = 1
const val promoteServerManualIndex = 2

/**
 * isPromote opens the promote tab, isCreate the create tab; neither leaves the first tab.
 */
class HelpScreen(private val isPromote: Boolean, private val isCreate: Boolean = false) : Screen {

    /**
     * uniqueScreenKey gives every HelpScreen instance its own key, so two help screens pushed with
     * the same flags stay separate entries on the Voyager stack.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // currentOrThrow requires a Navigator in the composition, and getViewModel resolves
        // HelpViewModel through Hilt for this screen.
        HelpScreenContent(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            LocalNavigator.currentOrThrow,
            getViewModel(),
            isPromote = isPromote,
            isCreate = isCreate
        )
    }
}

/**
 * This suspends until the scroll animation finishes, so it must be called from a coroutine, as
 * TabManualItem does.
 */
suspend fun PagerState.scrollToTabPage(page: Int) = animateScrollToPage(page)

@Composable
fun pageHeader(points: State<ManualPoints>) {
    // The header is drawn only when the parsed manual has a title. Reading points.value here ties
    // recomposition to that state.
    points.value.title?.let {
        Text(text = it, color = MaterialTheme.colorScheme.onBackground, style = h2)
    }
}

@Composable
fun HelpScreenContent(
    modifier: Modifier,
    navigator: Navigator,
    viewModel: HelpViewModel,
    isPromote: Boolean,
    isCreate: Boolean
) {
    // The locale starts as null until the flow emits, so the top bar falls back to the bundled
    // help string at first.
    val localeState = viewModel.locale.collectAsState(null)
    val isRefreshingState = viewModel.isRefreshing.collectAsState()
    val serverManualState = viewModel.serverManual.collectAsState()

    // one page per manual, matching the tabs
    val pagerState = rememberPagerState(pageCount = {(serverManualState.value?.size ?: 0)})

    // The effect is keyed on the manual list, so it runs again whenever a new list arrives, for
    // example after a refresh. The size checks keep the target index below the page count, which
    // equals the list size.
    LaunchedEffect(serverManualState.value) {
        if (serverManualState.value != null) {
            if (isPromote) {
                if (serverManualState.value!!.size > promoteServerManualIndex)
                pagerState.animateScrollToPage(promoteServerManualIndex)
            }
            // This runs after the promote scroll has finished, so when both flags are true and the
            // list is long enough, the pager ends on the create tab.
            if (isCreate) {
                if (serverManualState.value!!.size > createServerManualIndex)
                pagerState.animateScrollToPage(createServerManualIndex)
            }
        }
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is looked up in the locale texts by the help route string, and the string
        // resource is used when either the locale or that entry is missing.
        TopBar(
            screenName = localeState.value?.texts?.get(ScreenRoute.Help.route) ?: stringResource(R.string.help),
            navigationIcon = {
                IconButton(
                    onClick = { navigator.pop() },
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                )
            },
            actions = {
                IconButton(
                    onClick = { navigator.popUntilRoot() },
                    content = {
                        Icon(
                            imageVector = Icons.Outlined.DoorBack,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onPrimary,
                            modifier = Modifier.offset(x = 5.dp)
                        )
                    }
                )
            }
        )
        // The bar appears above the tabs only while the flag equals true, and existing pages stay
        // visible during a refresh.
        if (isRefreshingState.value == true) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // Until the list is non-null, only the top bar and possibly the progress bar are shown.
        if (serverManualState.value != null) {
            Tabs(Modifier.fillMaxWidth(), pagerState, serverManualState.value)
            // weight(1f) gives the pager all the height left below the tabs.
            Pages(Modifier.fillMaxWidth().weight(1f), pagerState, serverManualState.value, localeState.value)
        }
    }
}

@Composable
fun Tabs(modifier: Modifier, pagerState: PagerState, list: List<ServerManual>?) {
    if (list != null) {
        val coroutineScope = rememberCoroutineScope()
        // The selected index and the indicator both follow pagerState.currentPage, so a swipe
        // updates the highlight. tabPositions holds one entry per tab, and that count matches the
        // pager's page count.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier,
            backgroundColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            edgePadding = 16.dp,
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        .height(2.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.onPrimary)
                )
            }
        ) {
            // Tab i corresponds to pager page i, because both are built from the same list in the
            // same order.
            for (i in 0 until list.size) {
                TabManualItem(pagerState, i, coroutineScope, list)
            }
        }
    }
}

@Composable
private fun TabManualItem(pagerState: PagerState, i: Int, coroutineScope: CoroutineScope, list: List<ServerManual>?) {
    // The selected tab uses full onPrimary, and the other tabs use the same colour at 60% alpha.
    val color = if (pagerState.currentPage == i) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onPrimary.copy(0.6f)
    Column(
        modifier = Modifier
            .clickable {
                // clickable's callback cannot suspend, so the scroll is launched on a scope
                // remembered in Tabs. Leaving the composition cancels any animation still running.
                coroutineScope.launch {
                    pagerState.scrollToTabPage(i)
                }
            }
            .padding(top = 5.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null list or a null name shows an empty label.
        Text(text = list?.get(i)?.name ?: "", style = manual.copy(color = color))
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pages(modifier: Modifier, pagerState: PagerState, list: List<ServerManual>?, text: LocaleText?) {
    // The page count comes from the lambda given to rememberPagerState. getOrNull still skips any
    // index that the current list no longer has.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { index ->
        val manual = list?.getOrNull(index)
        if (manual != null) {
            Page(manual)
        }
    }
}

@Composable
fun Page(manual: ServerManual?) {
    // remember has no keys and the derivedStateOf lambda reads no snapshot state, so the JSON is
    // parsed once and stays tied to the manual this Page first received. The value is read only in
    // the else branch, where the manual text is non-null.
    val pointsState: State<ManualPoints> = remember {
        derivedStateOf { Gson().fromJson(manual?.manual, ManualPoints::class.java) }
    }

    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // When a manual has no JSON text, the page shows the offline message instead of points.
        if (manual?.manual == null) {
            item {
                Text(
                    text = stringResource(R.string.offlineManual),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = h2.copy(textAlign = TextAlign.Center),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 50.dp)
                )
            }
        } else {
            item { pageHeader(pointsState) }
            // A parsed manual with no points list shows only its header.
            val points = pointsState.value.points ?: emptyList()
            items(points) { point ->
                Point(point)
            }
        }
    }
}

@Composable
fun Point(point: Point) {
    // The context is captured during composition because the button's click lambda runs outside
    // it.
    val context = LocalContext.current
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null point text is passed as an empty string.
        HtmlLinkText(
            modifier = Modifier.fillMaxWidth().padding(top = 25.dp, bottom = 5.dp),
            html = point.text ?: "",
            textStyle = manual.copy(color = MaterialTheme.colorScheme.onBackground)
        )
        // The image block appears only for a non-empty URL. It has an orange border and shows a
        // centred spinner while Glide loads the image to fill the width.
        if (!point.img.isNullOrEmpty()) {
            Box(modifier = Modifier.border(5.dp, Color(0xFFFFB039)), contentAlignment = Alignment.TopStart) {
                GlideImage(
                    imageModel = { point.img },
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth(),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.FillWidth
                    ),
                    loading = {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                )
            }
        }
        // The button needs both a link and a label, and that check is what lets textbutton be
        // unwrapped with !! below. The click sends an ACTION_VIEW intent for the parsed link, so
        // whatever app handles that URI opens it.
        if (!point.link.isNullOrEmpty() && !point.textbutton.isNullOrEmpty()) {
            Button(
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(point.link))
                    context.startActivity(intent)
                },
                modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
                contentPadding = PaddingValues(10.dp)
            ) {
                Text(
                    text = point.textbutton!!,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = h3
                )
            }
        }
    }
}
