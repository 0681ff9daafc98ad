/*
 * Shows the home screen: a modal navigation drawer around a scaffold whose body is a
 * pull-to-refresh list of categories and servers, fed by a HomeViewModel. HomeScreen collects the
 * view model's locale and UI state flows and hands their current values to HomeScreenContent,
 * which wires the drawer and top bar, and on to HomeCategoryContent, which renders the list. A
 * pull gesture calls the view model's getData, and both the gesture and the spinner treat a
 * Loading loadState as refreshing. Tapping an entry in the list pushes a new screen onto the
 * Voyager navigator.
 */
package com.solvilin.serversforminecraftpe.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.RootCategory
import com.solvilin.serversforminecraftpe.models.toCategory
import com.solvilin.serversforminecraftpe.screens.category.CategoryScreen
import com.solvilin.serversforminecraftpe.screens.common.ui.DrawerBody
import com.solvilin.serversforminecraftpe.screens.common.ui.TopActionBar
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.screens.home.ui.CategoriesButton
import com.solvilin.serversforminecraftpe.screens.home.ui.CategoryItem
import com.solvilin.serversforminecraftpe.screens.home.ui.ServerItemCategory
import com.solvilin.serversforminecraftpe.screens.servers.ServerScreen

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreen : Screen {
    @Composable
    override fun Content() {
        val viewModel = getViewModel<HomeViewModel>()
        // The initial value is null until the locale flow emits, so every child that takes a
        // locale must cope with a null one.
        val locale = viewModel.locale.collectAsState(null)
        val state = viewModel.state.collectAsState()
        // Not saveable: a drawer left open when an item navigated away is closed on the way back.
        val drawerState = remember { DrawerState(DrawerValue.Closed) }
        // locale.value is passed twice, as locale and as localeState; the drawer and top bar read
        // the first, the category list reads the second.
        HomeScreenContent(
            drawerState, locale.value, LocalNavigator.currentOrThrow, rememberCoroutineScope(), locale.value,
            state.value, viewModel
        )
    }
}

@Composable
internal fun HomeScreenContent(
    drawerState: DrawerState,
    locale: LocaleText?,
    navigator: Navigator,
    scope: CoroutineScope,
    localeState: LocaleText?,
    state: HomeUiState,
    viewModel: HomeViewModel
) {
    // With gesturesEnabled false, swiping does nothing: the drawer opens only from the top bar's
    // openDrawer and closes through the callback given to DrawerBody, both launched in the
    // remembered scope because open and close are suspend calls.
    ModalNavigationDrawer(
        modifier = Modifier,
        drawerContent = {
            DrawerBody(
                navigator = navigator,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth(.66f)
                    .fillMaxHeight(),
                locale = locale,
                info = state.info
            ) { scope.launch { drawerState.close() } }
        },
        drawerState = drawerState,
        gesturesEnabled = false
    ) {
        // The scaffold's inner padding is applied to the list so its first rows are not drawn
        // under the top bar.
        Scaffold(
            topBar = {
                TopActionBar(
                    title = locale[R.string.home],
                    navigator = navigator,
                    openDrawer = { scope.launch { drawerState.open() } }
                )
            },
            content = {
                HomeCategoryContent(
                    modifier = Modifier.padding(it),
                    locale = localeState,
                    state = state,
                    navigator = navigator,
                    onRefresh = viewModel::getData
                )
            }
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeCategoryContent(
    modifier: Modifier,
    locale: LocaleText?,
    state: HomeUiState,
    navigator: Navigator,
    onRefresh: () -> Unit
) {
    // refreshing is recomputed on each recomposition from loadState, so the spinner stops as soon
    // as the view model leaves Loading; onRefresh fires when the user pulls past the threshold.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.loadState == LoadState.Loading,
        onRefresh = onRefresh
    )
    // Until rootCategory is non-null, the Box holds only an empty list and the refresh indicator;
    // pulling that list still calls onRefresh.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        (state.rootCategory)?.let { rootCategory ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Row order is fixed: the categories button, then the servers row, then one row
                // per entry of rootCategory.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 16.dp)
                ) {
                    item {
                        key("categories") {
                            // The click lambda is remembered with no keys, so the first one built
                            // is kept and it pushes onto the navigator captured at that first
                            // composition.
                            CategoriesButton(
                                rootCategory,
                                navigator,
                                locale = locale,
                                categoryClick = remember {
                                    { category: RootCategory ->
                                        navigator.push(CategoryScreen(category.toCategory().id))
                                    }
                                }
                            )
                        }
                    }
                    // Inserts the single servers row between the categories button and the
                    // per-category rows.
                    servers(state, navigator, locale)
                    // No key argument is given to itemsIndexed, so rows are identified by
                    // position; the key(index) inside only scopes remembered values to that slot.
                    itemsIndexed(
                        items = rootCategory
                    ) { index, categoryDto ->
                        key(index) {
                            // Built once for this index slot's entry and reused on later
                            // recompositions; a different entry arriving at the same index (a
                            // refresh) builds it again.
                            val addons = remember(categoryDto) { categoryDto.new.toImmutableList() }
                            // addons is the immutable copy made above, so CategoryItem gets the
                            // same list instance across recompositions until categoryDto changes.
                            CategoryItem(
                                Modifier,
                                categoryDto.name,
                                addons,
                                navigator,
                                locale,
                                categoryClick = remember(categoryDto) {
                                    {
                                        // The entry is converted with toCategory and only its id
                                        // is handed to CategoryScreen.
                                        navigator.push(CategoryScreen(categoryDto.toCategory().id))
                                    }
                                }
                            )
                        }
                    }
                }
            }

        } ?: LazyColumn(Modifier.fillMaxSize()) {}
        // Declared after the list so it is drawn on top of it, centred at the top of the Box.
        PullRefreshIndicator(
            refreshing = state.loadState == LoadState.Loading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Adds one list item keyed "servers", labelled with the localized servers string and showing
 * state.servers as given; tapping it pushes a ServerScreen with no arguments, through a lambda
 * remembered without keys in the same way as the categories button.
 */
private fun LazyListScope.servers(
    state: HomeUiState,
    navigator: Navigator,
    locale: LocaleText?,
) {
    item {
        key("servers") {
            ServerItemCategory(
                Modifier,
                locale[R.string.servers],
                state.servers,
                navigator,
                locale,
                categoryClick = remember { { navigator.push(ServerScreen()) } }
            )
        }
    }
}
