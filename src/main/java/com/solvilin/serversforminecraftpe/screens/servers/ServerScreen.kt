/*
 * Builds the home screen that lists servers. Content resolves a ServersViewModel, collects its
 * flows into Compose state and hands the values, plus the view model's selectTag, selectCountry
 * and refresh methods, to ScreenContent inside a modal navigation drawer. ScreenContent stacks a
 * country filter, a tag chip row and one ServerItem per server in a pull-to-refresh list whose
 * spinner follows state.loadState being Loading. Each card combines a rank or badge header, a logo
 * with up to five tags, and a stats row with a play button. Tapping a card pushes
 * CardServerScreen, while play goes through playClick, which may show a rewarded video before
 * sending a minecraft: intent.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.VoyagerHiltViewModelFactories
import cafe.adriel.voyager.hilt.internal.componentActivity
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.solvilin.serversforminecraftpe.screens.common.ui.DrawerBody
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.Country
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.models.servers.Tag
import com.solvilin.serversforminecraftpe.screens.common.ui.TopActionBar
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.ui.theme.green
import com.solvilin.serversforminecraftpe.ui.theme.h2
import com.solvilin.serversforminecraftpe.ui.theme.h3
import com.solvilin.serversforminecraftpe.ui.theme.h4
import com.solvilin.serversforminecraftpe.ui.theme.number
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerScreen

/**
 * Voyager screen keyed by uniqueScreenKey, so every instance gets its own key; its data lives in
 * the view model, and only drawer state is remembered locally.
 */
class ServerScreen: Screen {

    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Fails fast when no ViewModelStoreOwner is provided; the view model below is kept in this
        // owner's store, so its lifetime follows the owner rather than this composable.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Resolves the Hilt view model through Voyager's factory, remembered per view model class
        val serversViewModel = remember(ServersViewModel::class) {
            // The lifecycle owner must supply the default factory and creation extras; otherwise
            // requireNotNull throws with a message naming the owner.
            val hasDefaultViewModelProviderFactory = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Wraps the default factory in Voyager's Hilt factory for the hosting activity, so
            // Hilt can build the view model with its injected dependencies.
            val factory = VoyagerHiltViewModelFactories.getVoyagerFactory(
                context.componentActivity,
                hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            )
            // ViewModelProvider returns the instance already in the store for this class when
            // there is one, so recompositions and returns to the screen share one
            // ServersViewModel.
            ViewModelProvider(
                viewModelStore,
                factory,
                hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            )[ServersViewModel::class.java]
        }
        // locale and info start as null, so every child must cope with a null LocaleText until the
        // first value arrives; the other three are collected without an initial value, which
        // Compose allows only for StateFlows that already hold one.
        val locale = serversViewModel.locale.collectAsState(initial = null)
        val countries = serversViewModel.countries.collectAsState()
        val selectedCountry = serversViewModel.selectedCountry.collectAsState()
        val uiState = serversViewModel.state.collectAsState()
        val info = serversViewModel.info.collectAsState(initial = null)

        val navigator = LocalNavigator.currentOrThrow
        // Remembered in the composition rather than kept in the view model, so the open or closed
        // state survives recomposition only.
        val drawerState = remember { DrawerState(DrawerValue.Closed) }
        val coroutineScope = rememberCoroutineScope()

        ModalNavigationDrawer(
            drawerContent = {
                DrawerBody(
                    Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth(0.66f)
                        .fillMaxHeight(),
                    navigator, locale.value, info.value) {
                    // Closing the drawer suspends, so it runs in the composition's scope, which is
                    // cancelled when this screen leaves composition; the drawer starts closed on return.
                    coroutineScope.launch {
                        drawerState.close()
                    }
                }
            },
            modifier = Modifier,
            drawerState = drawerState
        ) {
            // The view model's methods are passed as references, so ScreenContent and its children
            // never touch the view model; opening the drawer launches in the same scope as closing
            // it.
            ScreenContent(uiState.value, locale.value, countries.value, selectedCountry.value, navigator,
                serversViewModel::selectTag, serversViewModel::selectCountry, serversViewModel::refresh, {
                coroutineScope.launch {
                    drawerState.open()
                }
            })
        }
    }
}

/**
 * Stateless layout in which every value and action arrives as a parameter. The play label is
 * resolved once here through get with the string resource, so each ServerItem receives a ready
 * String.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScreenContent(
    state: ServersUiState,
    text: LocaleText?,
    countries: ImmutableList<Country>?,
    selectedCountry: Country?,
    navigator: Navigator,
    onClickTag: (Tag) -> Unit,
    onCountryClick: (Country?) -> Unit,
    onRefresh: () -> Unit,
    openDrawer: () -> Unit
) {
    val context = LocalContext.current
    val playText = get(text, R.string.play)
    Column(
        modifier = Modifier
    ) {
        TopActionBar(
            navigator,
            get(text, R.string.home),
            openDrawer
        )

        // Refreshing is read from the UI state rather than kept here: the indicator spins while
        // loadState is Loading and stops once the view model moves on, and onRefresh fires when
        // the user releases a pull.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.loadState == LoadState.Loading,
            onRefresh = onRefresh
        )
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The two filter rows use String keys while server items use Int indices, so the
                // keys never collide.
                item(key = "CountriesFilter") {
                    CountriesFilter(countries, selectedCountry, text, onCountryClick)
                }
                item(key = "TagsFilters") {
                    TagsFilters(Modifier, state.tags, onClickTag)
                }
                // Servers are keyed by position, and the index doubles as the rank OrderServer
                // shows and the position given to CardServerScreen; e.g. the third server gets key
                // 2, shows #3 and opens CardServerScreen(server, 2).
                itemsIndexed(state.servers, key = { index, _ -> index }) { index, server ->
                    ServerItem(
                        server = server,
                        text = playText,
                        index = index,
                        onClick = {
                            navigator.push(CardServerScreen(server, index))
                        },
                        onPlayClick = {
                            playClick(context, server)
                        }
                    )
                }
            }
            // Placed after the list in the same Box, so the indicator draws over the list at the
            // top centre.
            PullRefreshIndicator(
                state.loadState == LoadState.Loading,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Collapsible country picker. The header shows the selected country, or an all-countries entry
 * when none is selected, and toggles the list below; each pick calls onClick and collapses the
 * list, with null meaning no country filter.
 */
@Composable
fun CountriesFilter(
    countries: ImmutableList<Country>?,
    selectedCountry: Country?,
    text: LocaleText?,
    onClick: (Country?) -> Unit,
) {
    val isExpanded = remember { mutableStateOf(false) }
    // While expanded, system back only collapses the list; when collapsed the handler is disabled
    // and back falls through to other handlers.
    BackHandler(isExpanded.value) {
        isExpanded.value = false
    }
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.clickable { isExpanded.value = !isExpanded.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Built on the fly from a fixed icon string and the localized all-countries label
            // whenever no country is selected; it never comes from the countries list.
            val country = selectedCountry ?: Country("\uD83C\uDF0D", get(text, R.string.all_country))
            CountryItem(
                modifier = Modifier.weight(1f),
                country = country
            )
            // Turned 180 degrees while expanded, so one drawable serves both directions.
            Icon(
                painter = painterResource(R.drawable.expand),
                contentDescription = "expand",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .rotate(if (isExpanded.value) 180f else 0f)
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        AnimatedVisibility(visible = isExpanded.value) {
            Column {
                // The reset entry appears only while a country is selected; tapping it passes null
                // to clear the filter.
                if (selectedCountry != null) {
                    CountryItem(
                        modifier = Modifier.clickable {
                            onClick(null)
                            isExpanded.value = false
                        },
                        country = Country("\uD83C\uDF0D", get(text, R.string.all_country))
                    )
                }
                // A null list adds no entries. Every entry is composed at once, since this Column
                // lives inside a single LazyColumn item.
                countries?.forEach { country ->
                    CountryItem(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clickable {
                                onClick(country)
                                isExpanded.value = false
                            },
                        country = country
                    )
                }
            }
        }
    }
}

/**
 * One row with an optional icon text and a name filling the rest of the width. The caller's
 * modifier comes first in the chain, so a clickable passed in covers the padding added here too.
 */
@Composable
fun CountryItem(
    modifier: Modifier = Modifier,
    country: Country
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Countries with a null icon show only their name.
        country.icon?.let {
            Text(
                text = it,
                modifier = Modifier.padding(end = 4.dp),
                style = h2.copy(MaterialTheme.colorScheme.onBackground)
            )
        }
        Text(
            text = country.name,
            modifier = Modifier.weight(1f),
            style = h2.copy(MaterialTheme.colorScheme.onBackground)
        )
    }
}

// Opens the server in Minecraft directly when no rewarded video can be shown,
// otherwise only after the video has been watched.
fun playClick(context: Context, server: Server) {
    // "PlayButton" is the placement name, used both for this check and for the show call below.
    if (!Appodeal.canShow(Appodeal.REWARDED_VIDEO, "PlayButton")) {
        try {
            // The URI joins name and address with "|" after addExternalServer, e.g. name A and
            // address B give minecraft:?addExternalServer=A|B.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "minecraft:?addExternalServer=" + server.name + "|" + server.address
                    )
                )
            )
        } catch (exception: Exception) {
            // Any exception from startActivity, such as no app handling the minecraft: scheme,
            // ends in this toast instead of a crash.
            Toast.makeText(context, "Minecraft not found", Toast.LENGTH_SHORT).show()
        }
        // Returns before the ad branch, so no callbacks are registered on this path.
        return
    }
    // Requires the context to be an Activity; any other Context makes this cast throw
    // ClassCastException.
    Appodeal.show(context as Activity, Appodeal.REWARDED_VIDEO, "PlayButton")
    // Set through a static Appodeal call, so each tap replaces the previous callbacks and the
    // server captured here is the one opened when the video finishes.
    Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
        override fun onRewardedVideoLoaded(isPrecache: Boolean) {}
        // Load failure, show failure and expiry all show the same ads_failed toast and never open
        // Minecraft.
        override fun onRewardedVideoFailedToLoad() {
            Toast.makeText(context, R.string.ads_failed, Toast.LENGTH_SHORT).show()
        }

        override fun onRewardedVideoShown() {}
        override fun onRewardedVideoShowFailed() {
            Toast.makeText(context, R.string.ads_failed, Toast.LENGTH_SHORT).show()
        }

        // Only a finished video opens Minecraft; amount and currency are ignored, and a close
        // without finishing does nothing.
        override fun onRewardedVideoFinished(amount: Double, currency: String) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "minecraft:?addExternalServer=" + server.name + "|" + server.address
                        )
                    )
                )
            } catch (exception: Exception) {
                Toast.makeText(context, "Minecraft not found", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onRewardedVideoClosed(finished: Boolean) {}
        override fun onRewardedVideoExpired() {
            Toast.makeText(context, R.string.ads_failed, Toast.LENGTH_SHORT).show()
        }

        override fun onRewardedVideoClicked() {}
    })
}

/**
 * Server card whose background is the server's own color when it parses and the theme's secondary
 * color otherwise. The caller's modifier is appended last, and modifierTags goes only to the logo
 * and tags row.
 */
@Composable
fun ServerItem(
    modifier: Modifier = Modifier,
    modifierTags: Modifier = Modifier,
    server: Server,
    text: String,
    index: Int,
    onClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    // Computed again whenever this item is recomposed with a different server.
    val color = remember(server) {
        getColorServer(server)
    }
    val backgroundColor = color ?: MaterialTheme.colorScheme.secondary

    Column(
        modifier = Modifier
            .background(backgroundColor)
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        ServerHeader(index, server)
        ImageAndTags(server, modifierTags)
        StatisticsAndPlayBtn(server, text, onPlayClick)
    }
}

/**
 * Returns null when the server has no color or it fails to parse; otherwise Color(Long) reads the
 * low 32 bits as ARGB, so "0xFF336699" is opaque while a six-digit "#336699" has alpha 0.
 */
fun getColorServer(server: Server): Color? {
    val colorBackground = server.color?.decode()
    return colorBackground?.let { Color(it) }
}

// Parses a decimal, hex ("0x", "#") or octal number; null when the string is not a valid number.
fun String.decode(): Long? = try {
    // Long.decode throws NumberFormatException on malformed text, and every exception becomes
    // null; a leading minus is accepted, e.g. "-0x1" gives -1.
    java.lang.Long.decode(this)
} catch (_: Exception) {
    null
}

/**
 * Spreads four items with SpaceBetween: player count, version, likes, then the play button.
 */
@Composable
fun StatisticsAndPlayBtn(
    server: Server,
    text: String,
    onPlayClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only isOnline == true counts as online; null and false both get the circle icon and the
        // error color.
        val icon = if (server.isOnline == true) {
            R.drawable.signal_padding
        } else {
            R.drawable.circle
        }
        val color = if (server.isOnline == true) {
            green
        } else {
            MaterialTheme.colorScheme.error
        }
        ServerStatsItem(
            icon = icon,
            tint = color,
            text = "${server.onlineUsers} / ${server.maxUsers}"
        )

        ServerStatsItem(
            icon = R.drawable.version_padding,
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            text = server.ver ?: ""
        )
        // The elvis turns null likes into blank text.
        ServerStatsItem(
            icon = R.drawable.like_padding,
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            text = "${server.likes ?: ""}"
        )
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
        // Runs the caller's lambda, which in ScreenContent calls playClick with this card's
        // server.
        Button(
            onClick = onPlayClick,
            shape = RoundedCornerShape(8.dp),
            colors = buttonColors,
            contentPadding = PaddingValues(10.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.play),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text,
                color = MaterialTheme.colorScheme.onPrimary,
                style = h4
            )
        }
    }
}

/**
 * Icon above text, centred; tint colors only the icon, and the text is always onBackground.
 */
@Composable
fun ServerStatsItem(
    @DrawableRes icon: Int,
    tint: Color,
    text: String,
    textStyle: TextStyle = h4
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            style = textStyle
        )
    }
}

/**
 * Fixed 64 dp logo clipped to rounded corners, with the tag flow beside it.
 */
@Composable
private fun ImageAndTags(
    server: Server,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        val imageModifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .size(64.dp)
        // The loader reads the model through a lambda, and a spinner stays centred in the image
        // box until loading ends.
        GlideImage(
            imageModel = { server.logo },
            modifier = imageModifier,
            imageOptions = remember {
                // Remembered, so recompositions reuse one ImageOptions instead of building a new
                // one each time.
                ImageOptions(
                    contentScale = ContentScale.Crop
                )
            },
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        )
        Tags(server)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Tags(server: Server?) {
    // Takes at most the first five tags and wraps them onto new lines; a null server or tag list
    // leaves the row empty.
    val tags = server?.tags?.take(5)
    FlowRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        tags?.forEach {
            TagItem(Modifier.padding(bottom = 4.dp), it)
        }
    }
}

@Composable
fun TagItem(modifier: Modifier, tag: Tag?) {
    // Outlined label; a null tag or a null name renders blank text inside the border.
    Box(
        modifier = modifier
            .border(1.dp, MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.7f), RoundedCornerShape(6.dp))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = tag?.name ?: "",
            style = h4.copy(MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.7f))
        )
    }
}

@Composable
fun ServerHeader(
    index: Int?,
    server: Server
) {
    // Badge or rank, then the name cut to one line with an ellipsis.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OrderServer(index, server)
        Spacer(Modifier.width(6.dp))
        Text(
            text = server.name ?: "",
            modifier = Modifier,
            style = h3.copy(color = MaterialTheme.colorScheme.onBackground),
            overflow = TextOverflow.Ellipsis,
            softWrap = false, maxLines = 1
        )
    }
}

@Composable
fun OrderServer(
    index: Int?,
    server: Server
) {
    // Each known icon name maps to a drawable and tint, and a badge replaces the rank number; any
    // other value, null included, shows "#" plus index + 1, e.g. index 0 shows #1, and a null
    // index shows nothing.
    when (server.icon) {
        "vipcrown" -> {
            OrderIcon(R.drawable.vipcrown, Color(0xFFE0C106))
        }

        "bronze" -> {
            OrderIcon(R.drawable.crown, Color(0xFFCF7E33))
        }

        "silver" -> {
            OrderIcon(R.drawable.crown, Color(0xFFBBBBBB))
        }

        "gold" -> {
            OrderIcon(R.drawable.crown, Color(0xFFFFC107))
        }

        "heart" -> {
            OrderIcon(R.drawable.heart, Color(0xFFF00404))
        }

        "star" -> {
            OrderIcon(R.drawable.star_server, Color(0xFFFFC107))
        }

        "toxic" -> {
            OrderIcon(R.drawable.toxic, Color(0xFF549900))
        }

        "boom" -> {
            OrderIcon(R.drawable.boom, Color(0xFF549900))
        }

        else -> {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                index?.let {
                    Text(
                        text = "#", style = number.copy(color = MaterialTheme.colorScheme.primary)
                    )
                    Text(
                        text = "${index + 1}",
                        style = number.copy(color = MaterialTheme.colorScheme.onBackground)
                    )
                }
            }
        }
    }
}

@Composable
fun OrderIcon(id: Int, tint: Color) {
    // Fixed 18 dp icon; every badge shares the same content description.
    Icon(
        painter = painterResource(id),
        contentDescription = "crown",
        modifier = Modifier.size(18.dp),
        tint = tint
    )
}

@Composable
fun TagsFilters(
    modifier: Modifier,
    tags: List<Pair<Boolean, Tag>>,
    onClickTag: (Tag) -> Unit
) {
    // Each pair's Boolean marks selection, but taps report only the Tag; this row keeps no state,
    // so a new selection appears only when the caller passes a new tags list.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Destructures each Pair; with no key given, chips are identified by position.
        items(tags) { (selected, tag) ->
            ChipItem(
                text = tag.name ?: "",
                selected = selected,
                onSelect = { onClickTag(tag) }
            )
        }
    }
}

@Composable
fun ChipItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onSelect: () -> Unit,
    selectedColor: Color = MaterialTheme.colorScheme.primary,
    defaultColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
) {
    // The background animates between the two colors when selected changes, while the text color
    // switches at once.
    val backgroundColor by animateColorAsState(
        if (selected) {
            selectedColor
        } else {
            defaultColor
        }
    )

    // The caller's modifier comes first, so its size or padding wraps the clip, background, click
    // area and inner padding.
    Box(
        modifier = Modifier
            .then(modifier)
            .clip(RoundedCornerShape(percent = 50))
            .background(backgroundColor)
            .clickable(onClick = onSelect)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = if (selected) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onSecondary
            },
            style = h3
        )
    }
}
