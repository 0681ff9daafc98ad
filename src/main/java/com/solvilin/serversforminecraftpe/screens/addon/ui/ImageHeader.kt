/*
 * Draws the top of an addon screen. It shows a swipeable image carousel that advances itself every
 * ten seconds, dot indicators for that carousel, and an overlaid row of back, help and favorite
 * buttons. The favorite button reads the saved-favorite state from the view model as a flow. A tap
 * saves or removes the favorite locally, then posts an increment or decrement of the favorites
 * statistic. On a successful post the new count reaches the caller only through onChangeAddon, as
 * a copied Addon.
 */
package com.solvilin.serversforminecraftpe.screens.addon.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.addon.Stat
import com.solvilin.serversforminecraftpe.screens.addon.AddonViewModel
import com.solvilin.serversforminecraftpe.screens.help.HelpScreen
import com.solvilin.serversforminecraftpe.ui.theme.red
import com.solvilin.serversforminecraftpe.ui.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ImageHeader(
    addon: Addon,
    navigator: Navigator,
    viewModel: AddonViewModel,
    onChangeAddon: (Addon) -> Unit
) {
    // The remember has no key, so this list is read once from the first addon passed in. It is
    // null when the addon has no image map, which gives the pager zero pages.
    val images = remember { addon.images?.values?.toList() }
    val scope = rememberCoroutineScope()
    // The state starts as null until the flow emits. Until then the heart shows white and a tap
    // goes to insertFavorite. A non-null value means the addon is stored as a favorite.
    val getFavoriteAddon = viewModel.getFavorite(addon.id.toString()).collectAsState(null)
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
    ) {
        images?.size ?: 0
    }

    Box {
        // zIndex 10 draws the buttons above the pager, which is declared later in the same Box and
        // would otherwise cover them.
        Row(Modifier.padding(16.dp).zIndex(10f)) {
            RoundedButton(icon = R.drawable.ic_back, Modifier.size(45.dp), iconColor = white, onclick = {
                navigator.pop()
            })
            Spacer(modifier = Modifier.weight(1f))
            RoundedButton(icon = R.drawable.help, Modifier.size(45.dp), iconColor = white, onclick = {
                navigator.push(HelpScreen(false))
            })
            Spacer(modifier = Modifier.width(10.dp))
            RoundedButton(
                icon = R.drawable.ic_favorite,
                Modifier.size(45.dp).padding(top = 2.dp),
                iconColor = if (getFavoriteAddon.value != null) red else white,
                onclick = {
                    if (getFavoriteAddon.value == null) insertFavorite(viewModel,addon, scope, onChangeAddon)
                    else deleteFavorite(viewModel,addon, scope, onChangeAddon)
                }
            )
        }
        // The let runs only when images is non-null. Dots appear only for two or more images,
        // while the pager is still built for a single image.
        images?.size?.let {
            if (it > 1) HorizontalPagerIndicator(it, pagerState, Modifier.padding(16.dp).zIndex(10f))
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().height(250.dp),
            ) { page ->
                    ImageItem(images!![page])
            }
        }
    }
    // Auto animate scroll Image
    LaunchedEffect(key1 = false) {
        // The constant key starts this loop once. It is cancelled when ImageHeader leaves
        // composition.
        delay(10000)
        while (true) {
            // This wraps to the first page. With 3 images lastIndex is 2, so from page 2 the check
            // 3 > 2 picks 0. With null images the fallback of 0 also gives 0.
            val nextPage = if (pagerState.currentPage + 1 > (images?.lastIndex ?: 0)) 0
            else pagerState.currentPage + 1
            pagerState.animateScrollToPage(nextPage)
            delay(10000)
        }
    }
}

@Composable
fun BoxScope.HorizontalPagerIndicator(pageCount: Int, pagerState: PagerState, modifier: Modifier) {
    Row(
        modifier.fillMaxWidth().align(Alignment.BottomCenter),
        horizontalArrangement = Arrangement.Center,
    ) {
        repeat(pageCount) {
            // The dot for the current page is light gray. The others are half-transparent dark
            // gray.
            val color = if (pagerState.currentPage == it) Color.LightGray else Color.DarkGray.copy(alpha = 0.5f)
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}

private fun insertFavorite(viewModel: AddonViewModel, addon: Addon, scope: CoroutineScope, onChangeAddon: (Addon) -> Unit) {
    // The local favorite is stored before the request and stays stored even if the statistics post
    // fails. A failure is only logged.
    viewModel.insertFavorite(addon.id.toString())
    scope.launch {
        when (val result = viewModel.postStatistics(addon.id.toString(), "favorites", "increment")) {
            is ApiError -> Log.e("postStat", result.message.toString())
            is ApiException -> Log.e("postStat", result.e.message.toString())
            is ApiSuccess -> {
                Log.e("postStat", result.data.toString())
                // This keeps the other stat fields and replaces favorites with the server's count.
                // When the addon has no stat, a new Stat is built with only favorites set.
                onChangeAddon(addon.copy(stat = addon.stat?.copy(favorites = result.data.favorites) ?: Stat(favorites = result.data.favorites)))
            }
        }
    }
}

private fun deleteFavorite(viewModel: AddonViewModel, addon: Addon, scope: CoroutineScope, onChangeAddon: (Addon) -> Unit) {
    // This mirrors insertFavorite. The local removal happens first, then a "decrement" post whose
    // returned count is passed on the same way.
    viewModel.deleteFavorite(addon.id.toString())
    scope.launch {
        when (val result = viewModel.postStatistics(addon.id.toString(), "favorites", "decrement")) {
            is ApiError -> Log.e("postStat", result.message.toString())
            is ApiException -> Log.e("postStat", result.e.message.toString())
            is ApiSuccess -> {
                Log.e("postStat", result.data.toString())
                onChangeAddon(addon.copy(stat = addon.stat?.copy(favorites = result.data.favorites) ?: Stat(favorites = result.data.favorites)))
            }
        }
    }
}
