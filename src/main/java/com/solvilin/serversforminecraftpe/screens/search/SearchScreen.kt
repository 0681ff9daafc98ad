package com.solvilin.serversforminecraftpe.screens.search

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.screens.common.ui.TopActionBarIcons
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.screens.servers.ChipItem
import com.solvilin.serversforminecraftpe.screens.servers.ServerItem
import com.solvilin.serversforminecraftpe.ui.theme.h3

/**
 * Voyager screen that opens the search UI; all state lives in the Hilt-provided SearchViewModel,
 * so this class only wires that view model and the current navigator into SearchScreenContent.
 */
class SearchScreen : Screen {

    /**
     * uniqueScreenKey is read once per instance, so each SearchScreen pushed onto the stack gets
     * its own key instead of sharing a key by class.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // The view model is resolved through Voyager's Hilt integration and is tied to this screen
        // entry, so it survives recomposition of Content.
        val viewModel = getViewModel<SearchViewModel>()
        SearchScreenContent(Modifier, LocalNavigator.currentOrThrow, viewModel, viewModel.mineApi)
    }
}

/**
 * Lays out the search bar above the server results; the results area is filled only when the view
 * model's server list is non-null and non-empty.
 */
@Composable
fun SearchScreenContent(
        modifier: Modifier,
        navigator: Navigator,
        viewModel: SearchViewModel,
        mineApi: MineApi
) {
    // Until the locale flow emits, null is used; both get() and TopBarSearch take a nullable
    // LocaleText for that first frame.
    val locale = viewModel.locale.collectAsState(null).value
    // searchText is a mutable state held by the view model: typing writes into it directly, but no
    // request is made until getServerList is invoked.
    val searchText = viewModel.searchText
    val servers = viewModel.servers.collectAsState().value
    Column(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The text callback only updates the query; the search callback, fired from the keyboard's
        // Done action or the search icon, is what asks the view model for the server list.
        TopBarSearch(navigator, searchText.value, { searchText.value = it }, {viewModel.getServerList()}, locale)
        val playText = get(locale, R.string.play)
        val context = LocalContext.current
        // A null list (nothing fetched yet) and an empty result both leave the area under the bar
        // blank.
        if (servers != null) {
            if (servers.isNotEmpty()) {
                LazyColumn(
                        modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 16.dp, horizontal = 0.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each row receives the whole list plus its index and looks the server up
                    // itself, so the index must stay valid for the list passed in.
                    itemsIndexed(servers) { index, _ ->
                        SearchServerItem(servers, index, playText, navigator, context)
                    }
                }
            }
        }
    }
}

/**
 * Tab row of category chips followed by one extra "servers" chip; a null selection means that
 * servers chip is the selected one.
 */
@Composable
fun CategoryBar(select: Int?, category: List<Category>, locale: LocaleText?, selectItem: (Int?) -> Unit) {
    // A null selection maps to the position after the categories, where the servers chip sits,
    // e.g. with 3 categories and none filtered out, null gives selectedTabIndex 3.
    val selectCategory = select ?: category.size

    ScrollableTabRow(
            selectedTabIndex = selectCategory,
            modifier = Modifier.padding(vertical = 10.dp),
            backgroundColor = MaterialTheme.colorScheme.background,
            // No indicator provided to remove the default one
            indicator = {},
            divider = {},
            edgePadding = 10.dp,
    ) {
        // Categories whose icon is "skins" are dropped before indexing, so the index given to
        // selectItem is a position in the filtered list, not in the list passed in.
        category.filter {c -> c.icon != "skins"}
                .forEachIndexed { index, category ->
                    Box(modifier = Modifier.padding(horizontal = 2.dp), contentAlignment = Alignment.TopStart) {
                        ChipItem(
                                modifier = Modifier.padding(horizontal = 2.dp),
                                text = category.name,
                                selected = select == index,
                                onSelect = { selectItem(index) },
                        )
                    }
                }
        // Always appended last, after every category chip, and reports null rather than an index.
        Box(modifier = Modifier.padding(horizontal = 2.dp), contentAlignment = Alignment.TopStart) {
            ChipItem(
                    modifier = Modifier.padding(horizontal = 2.dp),
                    text = get(locale, R.string.servers),
                    selected = select == null,
                    onSelect = { selectItem(null) },
            )
        }
    }
}

/**
 * Shows a paged addon list, choosing a two-column grid or a single column from the first loaded
 * item.
 */
@Composable
fun List(navigator: Navigator, pager: Pager<Int, Addon>) {
    val scope = rememberCoroutineScope()
    // The cached flow is remembered per pager, so recomposition reuses the same paging stream; a
    // new pager builds a new one, cached in this composition's scope.
    val flow = remember(pager) { pager.flow.cachedIn(scope) }
    val lazyPagingItems = flow.collectAsLazyPagingItems()
    // The layout choice rests only on item 0: a null name picks the grid; a non-null name, or zero
    // loaded items, falls to the column branch.
    if (lazyPagingItems.itemCount > 0 && lazyPagingItems[0]?.name == null ) {
        LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 11.dp, end = 11.dp, bottom = 10.dp)
        ) {
            items(lazyPagingItems.itemCount) {
                SearchListGridItem(lazyPagingItems, navigator, it)
            }
            // Refresh is checked first, so during an initial load only one full-width slot is
            // added even if an append is also loading.
            if (lazyPagingItems.loadState.refresh is LoadState.Loading) {
                // GridItemSpan(maxLineSpan) makes this slot span both columns instead of taking
                // one cell.
                item(span = { GridItemSpan(maxLineSpan) }) {

                }
            } else if (lazyPagingItems.loadState.append is LoadState.Loading) {
                item(span = { GridItemSpan(maxLineSpan) }) {

                }
            }
        }
    } else {
        LazyColumn(
                contentPadding = PaddingValues(16.dp),
        ) {
            // Runs each time the column's content is built, logging the current item count.
            Log.e("Loading paging", lazyPagingItems.itemCount.toString())
            items(lazyPagingItems.itemCount) {
                SearchListItem(lazyPagingItems, navigator, it)
            }
            if (lazyPagingItems.loadState.refresh is LoadState.Loading) {
                item {

                }
            } else if (lazyPagingItems.loadState.append is LoadState.Loading) {
                item {

                }
            }
            // With no items loaded, one extra item is added so the column is never without
            // content.
            if (lazyPagingItems.itemCount == 0) {
                items(1) {

                }
            }
        }
    }
}

/**
 * Gradient search bar with a back button, a single-line text field with hint and underline, and a
 * search button.
 */
@Composable
private fun TopBarSearch(navigator: Navigator, searchText: String, onTextChanged: (String) -> Unit, onSearchClick: () -> Unit, text: LocaleText?)  {
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts as true so the hint stays hidden until the first focus event reports the real state.
    var focus by remember {
        mutableStateOf(true)
    }

    // Runs after the first composition, when the requester is already attached, and again whenever
    // the locale object changes, each time putting focus back into the field.
    LaunchedEffect(text) {
        focusRequester.requestFocus()
    }

    Row(
            modifier = Modifier
                    .height(60.dp)
                    .background(
                            Brush.verticalGradient(listOf(
                                    MaterialTheme.colorScheme.tertiary,
                                    MaterialTheme.colorScheme.primary
                            ))
                    )
                    .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pops this screen off the navigator stack.
        IconButton(onClick = { navigator.pop() }) {
            IconBack()
        }
        BasicTextField(
                value = searchText,
                onValueChange = onTextChanged,
                modifier = Modifier.weight(1f).onFocusEvent {
                    // Keeps the focus flag in step with the field; it drives both the hint's
                    // visibility and the underline colour.
                    focus = it.isFocused
                }.focusRequester(focusRequester),
                textStyle = h3,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSearchClick(); keyboardController?.hide() }),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.onPrimary),
                decorationBox = { innerTextField ->
                    Column(Modifier.fillMaxWidth().offset(TopBarSearchOffset)) {
                        Box {
                            // The hint shows only while the query is empty and the field is
                            // unfocused, e.g. after leaving the field without typing.
                            if (searchText.isEmpty() && !focus) {
                                // The hint looks up the localized text keyed by the resource
                                // string and falls back to the resource itself when the locale or
                                // entry is missing.
                                Text(
                                        text = text?.texts?.get(stringResource(R.string.search)) ?: stringResource(R.string.search),
                                        color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f),
                                        style = h3,
                                )
                            }
                            innerTextField()
                        }
                                // Underline is full onPrimary while focused and dimmed to 0.8
                                // alpha otherwise.
                                Divider(
                                modifier = Modifier.padding(top = 5.dp),
                                color = if (focus) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f),
                                thickness = 2.dp,
                        )

                    }
                }
        )
        // Hides the keyboard, then searches; the Done action does the same two steps in the
        // opposite order.
        IconButton(onClick = { keyboardController?.hide(); onSearchClick() }) {
            IconSearchLong()
        }
    }
}

/**
 * One server row of the results: a tap opens the server's card, Play joins the server.
 */
@Composable
fun SearchServerItem(servers: List<Server>, index: Int, playText: String, navigator: Navigator, context: Context) {
    // Throws if index is outside the list, so callers must pass an index taken from this same
    // list.
    val server = servers[index]
    Row(
            modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .shadow(elevation = 10.dp, shape = RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.secondary)
    ) {
        ServerItem(
                modifier = Modifier.padding(8.dp),
                server = server,
                text = playText,
                index = index,
                onClick = remember(server, index) { ServerCardOpenAction(navigator, server, index) },
                onPlayClick = remember(server) { ServerPlayAction(context, server) }
        )
    }
}

@Composable
private fun IconBack() {
    // No content description is set, so accessibility services get no label for this icon.
    Icon(Icons.Rounded.ArrowBack, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
}

@Composable
private fun IconSearchLong() = TopActionBarIcons.searchLongIcon()
