/*
 * Shows the user's favorite servers in a vertical pull-to-refresh list under a top bar with back
 * and search buttons, and defines two horizontally scrolling section composables. FavoriteScreen
 * takes its navigator from the composition and its view model from Hilt, then hands both to
 * FavoriteScreenContent. That composable collects the locale, the favorite-server list and the
 * refresh flag as state, so each new emission recomposes the screen. Pulling down calls
 * getFavorites, and the view model's isRefreshing flag alone decides when both progress indicators
 * show and hide. Tapping a server pushes its card screen, and its play button calls playClick with
 * the current context.
 */
package com.solvilin.serversforminecraftpe.screens.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.ScreenRoute
import com.solvilin.serversforminecraftpe.screens.addon.AddonScreen
import com.solvilin.serversforminecraftpe.screens.common.ui.TopActionBarIcons
import com.solvilin.serversforminecraftpe.screens.common.ui.TopBar
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.screens.home.ui.AddonItem
import com.solvilin.serversforminecraftpe.screens.search.SearchScreen
import com.solvilin.serversforminecraftpe.screens.servers.ServerItem
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerScreen
import com.solvilin.serversforminecraftpe.screens.servers.playClick
import com.solvilin.serversforminecraftpe.ui.theme.h3

class FavoriteScreen : Screen {

    /**
     * uniqueScreenKey is read once into this val, so each instance keeps one fixed key that
     * differs from the keys of other FavoriteScreen instances.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // Fills the screen with the theme background, then passes the navigator and the injected
        // view model to the stateless content composable below.
        FavoriteScreenContent(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            LocalNavigator.currentOrThrow,
            getViewModel()
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavoriteScreenContent(
    modifier: Modifier,
    navigator: Navigator,
    viewModel: FavoriteViewModel
) {
    // Starts as null until the locale flow emits, so the title and the play labels use their
    // fallbacks on the first frames.
    val locale by viewModel.locale.collectAsState(null)
    val listServer by viewModel.favoriteServer.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    // The refreshing flag comes from the view model, so the indicator stays until the view model
    // sets isRefreshing back to false; the pull itself only triggers getFavorites.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, viewModel::getFavorites)

    // Looks up the localized text by the favorite route. If locale is null, its texts are null or
    // the key is missing, the bundled home string is shown instead.
    val title = locale?.texts?.get(ScreenRoute.Favorite.route) ?: stringResource(R.string.home)

    Column(modifier = modifier) {
        TopBar(
            title,
            {
                IconButton(onClick = { navigator.pop() }) {
                    TopActionBarIcons.backIcon()
                }
            },
            {
                IconButton(onClick = {
                    navigator.push(SearchScreen())
                }) {
                    TopActionBarIcons.searchIcon()
                }
            }
        )
        // Shown in addition to the pull indicator below, so a refresh started by the pull shows
        // both at once.
        if (isRefreshing) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // Receives the same modifier as the outer Column, as does the LazyColumn, so the full-size
        // fill and the background are applied again at each layer.
        Box(modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)) {
            val context = LocalContext.current

            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Items have no explicit key, so Compose tracks them by position. The index is
                // passed on so the card screen gets the same position as the list.
                itemsIndexed(
                    listServer
                ) { index, item ->
                    Row(
                        modifier = Modifier
                            .shadow(10.dp, RoundedCornerShape(10.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.secondary)
                    ) {
                        ServerItem(
                            modifier = Modifier
                                .padding(10.dp),
                            modifierTags = Modifier
                                .height(64.dp)
                                .clip(RoundedCornerShape(0.dp)),
                            server = item,
                            text = locale.get(R.string.play),
                            index = index,
                            onClick = remember(item, index) { { navigator.push(CardServerScreen(item, index)) } },
                            onPlayClick = remember(item) {
                                { playClick(context, item) }
                            }
                        )

                    }
                }
            }
            // Declared after the list inside the Box, so it is drawn above the list and pinned to
            // the top center.
            PullRefreshIndicator(
                modifier = Modifier.align(Alignment.TopCenter),
                refreshing = isRefreshing,
                state = pullRefreshState
            )

        }
    }
}

/**
 * Shows a category name as a header and a horizontal row of that category's addons. A null entry
 * gives an empty header and no items. Tapping an addon pushes its AddonScreen.
 */
@Composable
fun CategoryItem(
    entry: Map.Entry<Category, List<Addon>>?,
    navigator: Navigator
) {
    val list = entry?.value
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to an empty string when the entry or its key is null, so the header row
            // keeps its padding but shows no text.
            val name = entry?.key?.name ?: ""
            Text(
                text = name,
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                style = h3.copy(color = MaterialTheme.colorScheme.onBackground)
            )
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            if (list != null) {
                // key(index) ties each addon's composition to its position in the list, not to the
                // addon itself.
                items(list.size) { index ->
                    key(index) {
                        // A null name makes the isNotBlank check return null, and null == true is
                        // false, so it is treated like a blank name. For example, "Castle" gets
                        // 260dp and a null or "  " name gets 130dp.
                        AddonItem(
                            list[index],
                            modifier = if (list[index].name?.isNotBlank() == true) Modifier.width(260.dp) else Modifier.width(
                                130.dp
                            ),
                            height = 150.dp,
                            onClick = remember(list, index) { { navigator.push(AddonScreen(list[index])) } }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a localized servers header above a horizontal row of server cards, each 330dp wide. Unlike
 * the favorites list, its click lambdas are created anew on every recomposition.
 */
@Composable
fun ServerItemFavorite(items: List<Server>, navigator: Navigator, text: LocaleText?) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text.get(R.string.servers),
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                style = h3.copy(color = MaterialTheme.colorScheme.onBackground)
            )
        }
        // Uses the same padding and spacing as the CategoryItem row, so the sections line up when
        // stacked.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            itemsIndexed(
                items
            ) { index, item ->
                key(index) {
                    Row(
                        modifier = Modifier
                            .shadow(10.dp, RoundedCornerShape(10.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.secondary)
                    ) {
                        // The fixed 330dp width keeps each card from taking the whole row. The
                        // label text and the navigation target match the vertical favorites list.
                        ServerItem(
                            modifier = Modifier
                                .width(330.dp)
                                .padding(10.dp),
                            modifierTags = Modifier
                                .height(64.dp)
                                .clip(RoundedCornerShape(0.dp)),
                            server = item,
                            text = text.get(R.string.play),
                            index = index,
                            onClick = { navigator.push(CardServerScreen(item, index)) },
                            onPlayClick = {
                                playClick(context, item)
                            }
                        )
                    }
                }
            }
        }
    }
}
