/*
 * Shows the detail card for one game server and wires its buttons to a view model and to
 * navigation. CardServerScreen gets a Hilt view model scoped to the Voyager screen and hands it
 * the server. It collects the view model's locale, state, info and app-list flows and turns its
 * toast events into Android toasts. CardServerScreenContent stacks a top bar above ServerContent,
 * whose weighted LazyColumn holds the header, stats, copyable address, optional image, optional
 * native ad, description and more-apps card, with the action buttons pinned below it. Clicks
 * travel back up as callbacks: like and favorite go to the view model, promote and the add button
 * push HelpScreen, and play and share act locally. The screen is Parcelable, writing the server
 * and then a presence-flagged index.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.hilt.VoyagerHiltViewModelFactories
import cafe.adriel.voyager.hilt.internal.componentActivity
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.help.HelpScreen
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cafe.adriel.voyager.navigator.Navigator
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeAdView
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.screens.servers.OrderServer
import com.solvilin.serversforminecraftpe.screens.servers.ServerStatsItem
import com.solvilin.serversforminecraftpe.screens.servers.playClick
import com.solvilin.serversforminecraftpe.ui.theme.green
import com.solvilin.serversforminecraftpe.ui.theme.h2
import com.solvilin.serversforminecraftpe.ui.theme.h3
import com.solvilin.serversforminecraftpe.ui.theme.h4
import com.solvilin.serversforminecraftpe.ui.theme.orange
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import io.appmetrica.analytics.AppMetrica
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.ui.unit.Dp

/**
 * Voyager screen for one server; index is an optional position handed to the top bar's
 * OrderServer. Because it is Parcelable, writeToParcel and CREATOR must write and read its fields
 * in the same order.
 */
class CardServerScreen(
    private val server: Server,
    private val index: Int?
) : Screen, Parcelable {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Fails fast with IllegalStateException when composed outside any ViewModelStoreOwner,
        // because the view model has nowhere to be stored without one.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Hilt view model scoped to the Voyager screen
        val viewModel: CardServerViewModel = remember(CardServerViewModel::class) {
            // The remember key is a class constant, so this block runs once per composition, and
            // ViewModelProvider returns the instance already in the store if there is one. The
            // lifecycle owner must supply a default factory and creation extras, or requireNotNull
            // throws IllegalArgumentException.
            val defaultFactoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // The Voyager Hilt factory wraps the default factory so Hilt-injected constructors can
            // be built for the activity found from the context.
            val factory = VoyagerHiltViewModelFactories.getVoyagerFactory(
                context.componentActivity,
                defaultFactoryOwner.defaultViewModelProviderFactory
            )
            ViewModelProvider(viewModelStore, factory, defaultFactoryOwner.defaultViewModelCreationExtras)
                .get(CardServerViewModel::class.java)
        }
        // Locale starts as null until the flow emits, so every label lookup below receives a
        // nullable LocaleText.
        val locale by viewModel.locale.collectAsState(null)
        val state by viewModel.state.collectAsState()
        val navigator = LocalNavigator.currentOrThrow
        val moreApps by viewModel.moreApps.collectAsState()
        val info by viewModel.info.collectAsState()

        // Keyed on server, so handleServer runs on first composition and again only when a server
        // not equal to the previous one is passed in.
        LaunchedEffect(server) {
            viewModel.handleServer(server)
        }
        // Keyed on Unit, so collection starts once and is cancelled when this screen leaves
        // composition.
        LaunchedEffect(Unit) {
            viewModel.event.collect { event ->
                when (event) {
                    is CardServerEvent.Toast -> {
                        Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Arguments are positional and must follow CardServerScreenContent's parameter order. The
        // two lambdas push HelpScreen in promote mode and in create mode.
        CardServerScreenContent(
            locale,
            state,
            navigator,
            info,
            index,
            viewModel::like,
            viewModel::favoriteClick,
            {navigator.push(HelpScreen(isPromote = true))},
            {navigator.push(HelpScreen(isPromote = false, isCreate = true))},
            moreApps
        )
    }

    /**
     * uniqueScreenKey gives each instance its own key, so two cards for the same server are
     * separate navigator entries.
     */
    override val key = uniqueScreenKey

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The server is written first and the index after it, which is the order createFromParcel
     * reads them back in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        server.writeToParcel(dest, flags)
        // Presence flag followed by the value
        if (index == null) {
            dest.writeInt(0)
        } else {
            // Example: index 3 writes 1 then 3, while null writes a single 0, so a null index and
            // index 0 stay distinct.
            dest.writeInt(1)
            dest.writeInt(index)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardServerScreen> = object : Parcelable.Creator<CardServerScreen> {
            // Reads the server first, then the flag. Only a non-zero flag triggers the second
            // readInt, matching the one or two ints that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): CardServerScreen {
                return CardServerScreen(
                    Server.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<CardServerScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Stateless layout of the card that takes all data and callbacks as parameters, so it needs no
 * view model. The Column stacks the top bar over ServerContent, which takes the remaining height.
 */
@Composable
fun CardServerScreenContent(
    localeState: LocaleText?,
    state: CardServerUIState,
    navigator: Navigator,
    info: Info?,
    index: Int?,
    onLikeClick: () -> Unit,
    favoriteClick: () -> Unit,
    onPromoteClick: () -> Unit,
    onHelpClick: () -> Unit,
    moreApps: ImmutableList<AppModel>
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ServerTopBar(navigator, index, state.server, favoriteClick, onHelpClick, state.isFavorite)
        ServerContent(
            state = state,
            localeState = localeState,
            onLikeClick = onLikeClick,
            info = info,
            onPromoteClick = onPromoteClick,
            moreApps = moreApps
        )
    }
}


/**
 * Top row: the back arrow, the server's OrderServer badge centred in the flexible middle, then the
 * 40dp favorite and add buttons. A null isFavorite is drawn as not favorite.
 */
@Composable
private fun ServerTopBar(
    navigator: Navigator,
    index: Int?,
    server: Server?,
    favoriteClick: () -> Unit,
    onHelpClick: () -> Unit,
    isFavorite:Boolean?
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back pops the navigator's current screen.
        IconButton(
            onClick = {
                navigator.pop()
            },
            modifier = Modifier
                .size(40.dp)
        ) {
            BackIcon()
        }
        // weight(1f) lets this box absorb all width left by the fixed 40dp buttons; it stays empty
        // while server is null.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            server?.let {
                OrderServer(index, it)
            }
        }

        // Animates between the error colour when favorited and the neutral container colour
        // otherwise, so a toggle fades instead of jumping.
        val color = animateColorAsState(
            if (isFavorite == true)
                MaterialTheme.colorScheme.error
            else
                MaterialTheme.colorScheme.secondaryContainer,
            label = ""
        )
        // Clip comes before clickable and background, so both the touch feedback and the fill
        // follow the rounded corners.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .clickable(
                    onClick = favoriteClick
                )
                .background(color.value),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_favorite),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
        // A Spacer with 4dp padding on every side is 8dp wide, which sets the gap between the two
        // buttons.
        Spacer(Modifier.padding(4.dp))
        // The add button calls onHelpClick, which the caller wires to HelpScreen in create mode.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .clickable(
                    onClick = onHelpClick
                )
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Rounded.Add,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * The ColumnScope receiver is needed for weight(1f) on the LazyColumn. That weight fills the space
 * between the top bar and the Buttons row, so the buttons stay at the bottom.
 */
@Composable
private fun ColumnScope.ServerContent(
    state: CardServerUIState,
    localeState: LocaleText?,
    onLikeClick: () -> Unit,
    info: Info?,
    onPromoteClick: () -> Unit,
    moreApps: ImmutableList<AppModel>,
) {
    val context = LocalContext.current


    // Holds the native ad across recompositions; while it is null the ad slot shows nothing.
    var nativeAd by remember { mutableStateOf<NativeAd?>(null) }
    // Runs once while this content stays composed. Assigning nativeAd recomposes the list so the
    // ad item appears, and getOrNull(0) gives null when the returned list is empty.
    LaunchedEffect(false) {
        nativeAd = Appodeal.getNativeAds(2).getOrNull(0)
        Log.e("nativeAd", "Load $nativeAd ")
    }

    // Vertical content padding of 16dp plus 16dp spacing between items; each item sets its own
    // horizontal padding.
    LazyColumn(
        Modifier.fillMaxSize().weight(1f),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            HeaderServer(state.server)
        }
        item {
            ServerStats(state.server)
        }
        item {
            Address(
                LocalClipboardManager.current,
                state.server,
                LocalContext.current
            )
        }
        item {
            // The image appears only when small is non-null.
            state.server?.small?.let {
                GlideImage(
                    imageModel = { it },
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxSize()
                )
            }
        }
        // AndroidView hosts a platform NativeAdView. The factory binds the ad when the view is
        // created, and update binds it again on each recomposition.
        item {
            nativeAd?.let { ad ->
                AndroidView(
                    factory = {
                        NativeAdView(context).apply {
                            setNativeAd(ad)
                        }
                    },
                    update = {
                        it.apply {
                            setNativeAd(ad)
                        }
                    }
                )
            }
        }
        // The item is added only when description is non-null; the elvis below only satisfies the
        // nullable type.
        if (state.server?.description != null) {
            item {
                ContentCard(10.dp, title = localeState[R.string.about_server]) {
                    Text(
                        text = state.server?.description ?: "",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        }
        // The more-apps card is added only when the list has items.
        if (!moreApps.isNullOrEmpty()) {
            item {
                ContentCard(10.dp, title = localeState[R.string.more]) {
                    AppsListInPage(apps = moreApps)
                }
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Both strings are looked up during composition, so the share lambda captures plain strings.
    val text = localeState[R.string.share_servers_text]
    val shareText = localeState[R.string.share_to]
    // Buttons comes after the weighted LazyColumn, so it is laid out at the bottom of the column.
    Buttons(
        localeText = localeState,
        onLikeClick = onLikeClick,
        onPlayClick = {
            AppMetrica.reportEvent(
                "playserver", mapOf(
                    "server_id" to state.server?.id
                )
            )
            state.server?.let {
                // Play first reports an analytics event carrying the server id, which is null when
                // no server is loaded. It then launches the server only when one is present.
                playClick(context, it)
            }
        },
        onShareClick = {
            coroutineScope.launch {
                // trimIndent drops the blank first and last lines and strips the indent shared by
                // the name and address lines. The result is name, then address, then the share
                // text, which keeps four extra leading spaces.
                val message = """
                ${state.server?.name}
                ${state.server?.address}
                    $text
            """.trimIndent()

                // A plain-text ACTION_SEND intent wrapped in a chooser titled shareText, so the
                // user picks the target app each time.
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                }.also {
                    context.startActivity(Intent.createChooser(it, shareText))
                }
            }
        },
        onPromoteClick = onPromoteClick,
        isLiked = state.isLiked
    )
}

/**
 * Header row with a 64dp rounded logo, cropped to fill and backed by a container-coloured
 * placeholder while loading, beside the server name in h2. A null server gives an empty name.
 */
@Composable
fun HeaderServer(server: Server?) {
    Column(
        Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            GlideImage(
                imageModel = { server?.logo },
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .size(64.dp),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop
                ),
                loading = {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.secondaryContainer)
                    )
                }
            )
            Column(
                Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    server?.name ?: "",
                    style = h2.copy(MaterialTheme.colorScheme.onBackground)
                )
            }

        }
    }
}

/**
 * Three stats spaced evenly: online status with player count, likes and version. Online status
 * picks both icon and tint: isOnline true gives the signal icon in green, while false or a null
 * server gives the circle in the error colour. The count reads onlineUsers / maxUsers, so 12 and
 * 50 show as 12 / 50.
 */
@Composable
fun ServerStats(server: Server?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ServerStatsItem(
            if (server?.isOnline == true)
                R.drawable.signal_padding
            else
                R.drawable.circle,
            if (server?.isOnline == true)
                green
            else
                MaterialTheme.colorScheme.error,
            "${server?.onlineUsers} / ${server?.maxUsers}",
            h3
        )
        // Likes and version fall back to an empty label when the server or the value is null.
        ServerStatsItem(
            R.drawable.like_padding,
            MaterialTheme.colorScheme.onBackground.copy(0.7f),
            "${server?.likes ?: ""}",
            h3
        )
        ServerStatsItem(
            R.drawable.version_padding,
            MaterialTheme.colorScheme.onBackground.copy(0.7f),
            "${server?.ver ?: ""}",
            h3
        )
    }
}

/**
 * A tappable row showing the address and a copy label. A tap copies the address, or an empty
 * string when there is none, to the clipboard and shows a short toast naming it.
 */
@Composable
internal fun Address(
    clipboardManager: ClipboardManager,
    server: Server?,
    context: Context
) {
    // Modifier order sets the look: outer horizontal padding, then the click area, then the
    // rounded clip and translucent primary background, then inner padding, so the text sits inside
    // the coloured pill.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable(
                onClick = {
                    clipboardManager.setText(AnnotatedString(server?.address ?: ""))
                    Toast
                        .makeText(
                            context,
                            "Скопировано: ${server?.address}",
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            )
            .clip(RoundedCornerShape(8.dp))
            .padding()
            .background(MaterialTheme.colorScheme.primary.copy(0.7f))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) with one line and an ellipsis lets a long address shrink while the copy label
        // keeps its full width.
        Text(
            text = server?.address ?: "",
            modifier = Modifier.weight(1f).padding(end = 6.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = h3.copy(MaterialTheme.colorScheme.onPrimary)
        )
        Text(
            text = "Копировать",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = h4.copy(MaterialTheme.colorScheme.onPrimary.copy(0.7f))
        )
    }
}

/**
 * Action buttons in a FlowRow capped at two items per row, with play and share on the first row
 * and vote and promote on the second. The weighted buttons split whatever width the fixed 48dp
 * share box leaves.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Buttons(
    localeText: LocaleText?,
    onLikeClick: () -> Unit,
    onPlayClick: () -> Unit,
    onShareClick: () -> Unit,
    onPromoteClick: () -> Unit,
    isLiked: Boolean
) {
    FlowRow(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = 2,
    ) {
        Button(
            onClick = onPlayClick,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .weight(1f)
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.play),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(Modifier.width(4.dp))
            Text(localeText[R.string.play], color = MaterialTheme.colorScheme.onPrimary, style = h3)
        }
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .clickable(
                    onClick = onShareClick
                )
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.Share,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
        // Vote is disabled once isLiked is true and then shows the faded container colour instead
        // of primary.
        Button(
            enabled = !isLiked,
            onClick = onLikeClick,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .weight(1f)
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f)
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.like_padding),
                modifier = Modifier.size(18.dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(Modifier.width(4.dp))
            Text(localeText[R.string.vote], color = MaterialTheme.colorScheme.onPrimary, style = h3)
        }
        // Promote uses the fixed orange theme colour rather than primary.
        Button(
            onClick = onPromoteClick,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .weight(1f)
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = orange,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.crown),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(Modifier.width(4.dp))
            Text(localeText[R.string.promote], color = MaterialTheme.colorScheme.onPrimary, style = h3)
        }
    }
}

/**
 * A titled block of the card: dp is both its corner radius and its inner padding.
 */
@Composable
fun ContentCard(dp: Dp, title: String, content: @Composable ColumnScope.() -> Unit) {
    // Clip comes before background so the fill has rounded corners, and the second padding(dp)
    // comes after it so the padding sits inside the coloured area. With 10dp, the corners, the
    // inner padding and the gap between title and content are all 10dp.
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(dp))
            .background(MaterialTheme.colorScheme.secondary)
            .padding(dp),
        verticalArrangement = Arrangement.spacedBy(dp)
    ) {
        Text(title, style = h2.copy(MaterialTheme.colorScheme.onBackground))
        content()
    }
}

@Composable
fun AppsListInPage(apps: ImmutableList<AppModel>) {
    // remember(apps) keeps the row content built by MoreAppsRow and rebuilds it only when a
    // different apps list is passed.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = remember(apps) { MoreAppsRow(apps) }
    )
}

@Composable
fun BackIcon() {
    // The auto-mirrored arrow flips direction in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onBackground
    )
}
