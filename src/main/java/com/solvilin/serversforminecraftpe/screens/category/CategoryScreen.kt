/*
 * Shows the add-ons of one category as a row of tabs over a swipeable pager, inside a navigation
 * drawer. CategoryScreen picks a view model based on whether an id was given, asks it for the
 * category list, and passes the resulting tab list to CategoryScreenContent. CategoryScreenContent
 * draws the top bar, the tab row and the pager, and the tab row and pager share one PagerState.
 * Each Page collects a paging flow from the view model for its category and shows the items either
 * as a two-column grid or as a single column. A spinner row is added while the first load or a
 * further page is loading, and tapping an item pushes an AddonScreen.
 */
package com.solvilin.serversforminecraftpe.screens.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.screens.addon.AddonScreen
import com.solvilin.serversforminecraftpe.screens.common.ui.DrawerBody
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.screens.common.ui.TopActionBar
import com.solvilin.serversforminecraftpe.screens.home.ui.AddonItem
import com.solvilin.serversforminecraftpe.screens.newaddons.NewAddonsViewModel
import com.solvilin.serversforminecraftpe.ui.theme.h3

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The add-ons of a root category, one tab each for it and its sub-categories; a null id lists the
 * newest add-ons under one tab.
 */
class CategoryScreen(private val id: Int?) : Screen {
    /**
     * uniqueScreenKey gives every instance its own key, so two screens for the same id are still
     * separate entries in the navigator's stack.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // NewAddonsViewModel is stored in a CategoryViewModel variable, so it is a subtype, and
        // the rest of the screen treats both view models alike.
        val viewModel: CategoryViewModel =
            if (id == null) getViewModel<NewAddonsViewModel>() else getViewModel<CategoryViewModel>()
        // The locale starts as null until the flow emits, so every text lookup below goes through
        // the get extension on a nullable LocaleText.
        val text = viewModel.locale.collectAsState(null)
        val categories = viewModel.categories.collectAsState()
        // The effect is keyed on id, so it reruns only when id changes. With a null id no
        // categories are requested.
        LaunchedEffect(id) { id?.let(viewModel::getCategories) }
        // For a null id, a single Category with id 0 and the localized new-add-on title is the
        // only tab, so its Page asks getAddons for "0". Otherwise the tabs are whatever categories
        // holds, which may still be null or empty.
        val list = if (id == null) listOf(Category(0, name = text.value[R.string.new_addon])) else categories.value
        val navigator = LocalNavigator.currentOrThrow
        // The state is remembered so the drawer keeps its open or closed state across
        // recompositions. Gestures are disabled, so it opens only through the top bar callback and
        // closes through DrawerBody's callback.
        val drawerState = remember { DrawerState(DrawerValue.Closed) }
        val scope = rememberCoroutineScope()
        ModalNavigationDrawer(
            drawerContent = {
                DrawerBody(
                    Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth(.66f)
                        .fillMaxHeight(),
                    navigator, text.value, null
                ) { scope.launch { drawerState.close() } }
            },
            drawerState = drawerState,
            gesturesEnabled = false
        ) {
            // open() is a suspending call, so the top bar's callback launches it in the remembered
            // scope.
            CategoryScreenContent(list?.firstOrNull(), list, viewModel, text.value) {
                scope.launch { drawerState.open() }
            }
        }
    }
}

@Composable
fun CategoryScreenContent(
    category: Category?,
    list: List<Category>?,
    viewModel: CategoryViewModel,
    text: LocaleText?,
    openDrawer: () -> Unit,
) {
    // The page count lambda reads the list size and gives 0 for a null list. This one state drives
    // both the tab row and the pager, so swiping moves the indicator and tapping a tab scrolls the
    // pager.
    val pagerState = rememberPagerState { list?.size ?: 0 }
    val coroutineScope = rememberCoroutineScope()
    val navigator = LocalNavigator.currentOrThrow
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TopActionBar(
            navigator = navigator,
            title = text[R.string.home],
            openDrawer = openDrawer
        )

        // With a null or empty list only the top bar is drawn. This also keeps the tab indicator
        // from indexing tabPositions with no tabs.
        if (!list.isNullOrEmpty()) {
            CategoryTabRow(
                state = pagerState,
                list = list,
                scope = coroutineScope,
            )
            // weight(1f) gives the pager all the height left below the top bar and the tabs.
            Pages(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                pagerState = pagerState,
                list = list,
                scope = coroutineScope,
                viewModel = viewModel,
                navigator = navigator
            )
        }
    }

}

@Composable
fun Pages(
    modifier: Modifier,
    pagerState: PagerState,
    list: List<Category>?,
    scope: CoroutineScope,
    viewModel: CategoryViewModel,
    navigator: Navigator
) {
    // The pager composes pages only as needed. list?.get(page) stays in range because the page
    // count comes from the same list's size.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        list?.get(page)?.let { category ->
            Page(
                modifier = Modifier.fillMaxSize(),
                category = category,
                viewModel = viewModel,
                navigator = navigator
            )
        }
    }
}

/**
 * A Page stays alive while it is near the visible page, and each Page keeps its own remembered
 * flow and scroll state.
 */
@Composable
fun Page(
    modifier: Modifier,
    category: Category,
    viewModel: CategoryViewModel,
    navigator: Navigator
) {
    // The paging flow is remembered per viewModel and category, so recomposition doesn't create a
    // new flow and restart loading, while a different category in the same slot gets its own.
    val addonsFlow by remember(viewModel, category.id) {
        derivedStateOf {
            // The id is passed as a string.
            viewModel.getAddons(category.id.toString())
        }
    }
    // itemCount grows as pages arrive. Reading addons[index] also tells the paging library which
    // position is shown, which triggers loading further pages near the end.
    val addons = addonsFlow.collectAsLazyPagingItems()

    // Category 16 and its direct children use a two-column grid with 250dp tiles, and every other
    // category uses a single column with 200dp rows. For example, a category whose parent_id is 16
    // gets the grid, but a grandchild of 16 gets the column.
    if (category.parent_id == 16 || category.id == 16)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // addons[index] is null for a placeholder slot, and such a slot draws nothing.
            items(addons.itemCount) { index ->
                addons[index]?.let { addon ->
                    AddonItem(
                        addon = addon,
                        modifier = Modifier,
                        height = 250.dp
                    ) {
                        // Each tap pushes a new AddonScreen, so the back action returns to this
                        // pager with its current page intact.
                        navigator.push(AddonScreen(addon))
                    }
                }
            }
            when {
                // when runs only the first matching branch, so at most one spinner row is added
                // even when refresh and append load at once. maxLineSpan makes the spinner fill
                // the whole row instead of one of the two columns.
                addons.loadState.refresh is LoadState.Loading -> item(span = {
                    GridItemSpan(
                        maxLineSpan
                    )
                }) { ProgressIndicator() }

                // An append spinner appears below the loaded items while the next page is fetched.
                addons.loadState.append is LoadState.Loading -> item(span = {
                    GridItemSpan(
                        maxLineSpan
                    )
                }) { ProgressIndicator() }
            }
        }
    else LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {

        // Every item reports the same content type, so the list may reuse any row's composition
        // for any other row.
        items(addons.itemCount, contentType = addons.itemContentType {
            "contentType"
        }) { index ->
            addons[index]?.let { addon ->
                AddonItem(
                    addon = addon,
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth(),
                    height = 200.dp
                ) {
                    navigator.push(AddonScreen(addon))
                }
            }
        }

        when {
            // As in the grid, a refresh spinner takes precedence over an append spinner, and only
            // one row is added.
            addons.loadState.refresh is LoadState.Loading -> item { ProgressIndicator() }

            addons.loadState.append is LoadState.Loading -> item { ProgressIndicator() }
        }
    }
}

/**
 * Draws a full-width row 150dp tall with a 50dp spinner centred in it. It is used for both the
 * first load and the next-page loading states.
 */
@Composable
fun ProgressIndicator() {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .height(150.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(50.dp)
                .align(Alignment.Center)
        )
    }
}

@Composable
private fun CategoryTabRow(
    state: PagerState,
    list: List<Category>?,
    scope: CoroutineScope
) {
    // currentPage changes once a swipe passes the page midpoint, and both the selected tab and the
    // indicator read it, so they switch together.
    val selectedTabIndex = state.currentPage
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colorScheme.primary,
        contentColor = onPrimary,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[state.currentPage])
                    .height(2.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.onPrimary)
            )
        },
        tabs = {
            list?.forEachIndexed { index, _ ->
                val onSecondary = MaterialTheme.colorScheme.onSecondary
                // Unselected tab labels use onSecondary at 60% alpha, while the selected label
                // uses it at full strength, all on a primary background.
                val unselected = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.6f)
                // A tap only animates the pager. The selection then follows from currentPage
                // rather than being stored separately.
                Tab(
                    selected = state.currentPage == index,
                    onClick = {
                        scope.launch { state.animateScrollToPage(index) }
                    },
                    text = {
                        Text(
                            text = with(list[index]) { name.uppercase(Locale.getDefault()) },
                            style = h3
                        )
                    },
                    selectedContentColor = onSecondary,
                    unselectedContentColor = unselected
                )
            }
        }
    )

}

/**
 * The grid variants are typed for LazyGridItemScope and the list variants for LazyItemScope,
 * matching the content parameter of item in LazyVerticalGrid and LazyColumn respectively. All four
 * draw the same ProgressIndicator.
 */
internal val gridRefreshProgress: @Composable LazyGridItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}

internal val gridAppendProgress: @Composable LazyGridItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}

/**
 * This is the LazyItemScope form for use as a LazyColumn item's content, while the two grid forms
 * above fit LazyVerticalGrid items.
 */
internal val listRefreshProgress: @Composable LazyItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}

internal val listAppendProgress: @Composable LazyItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}
