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

class CardServerScreen(
    private val server: Server,
    private val index: Int?
) : Screen, Parcelable {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Hilt view model scoped to the Voyager screen
        val viewModel: CardServerViewModel = remember(CardServerViewModel::class) {
            // Throws unless the lifecycle owner supplies the default factory and creation extras
            // used below.
            val defaultFactoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            val factory = VoyagerHiltViewModelFactories.getVoyagerFactory(
                context.componentActivity,
                defaultFactoryOwner.defaultViewModelProviderFactory
            )
            // get returns the instance already held in this store, so recomposition reuses the
            // same view model.
            ViewModelProvider(viewModelStore, factory, defaultFactoryOwner.defaultViewModelCreationExtras)
                .get(CardServerViewModel::class.java)
        }
        // Null until locale emits its first value.
        val locale by viewModel.locale.collectAsState(null)
        val state by viewModel.state.collectAsState()
        val navigator = LocalNavigator.currentOrThrow
        val moreApps by viewModel.moreApps.collectAsState()
        val info by viewModel.info.collectAsState()

        // Runs again only when a different server is passed.
        LaunchedEffect(server) {
            viewModel.handleServer(server)
        }
        // Keyed on Unit, so a single collector runs for as long as this content stays composed.
        LaunchedEffect(Unit) {
            viewModel.event.collect { event ->
                when (event) {
                    is CardServerEvent.Toast -> {
                        Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        CardServerScreenContent(
            locale,
            state,
            navigator,
            info,
            index,
            viewModel::like,
            viewModel::favoriteClick,
            {navigator.push(HelpScreen(isInfo = true))},
            {navigator.push(HelpScreen(isInfo = false, isAppsFromDevelopers = true))},
            moreApps
        )
    }

    /**
     * A fresh key per instance, so each opened card counts as its own screen.
     */
    override val key = uniqueScreenKey

    /**
     * Nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel: server fields first, then the index flag and value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        server.writeToParcel(dest, flags)
        // Presence flag followed by the value
        if (index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(index)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardServerScreen> = object : Parcelable.Creator<CardServerScreen> {
            override fun createFromParcel(parcel: Parcel): CardServerScreen {
                // Reads in write order. The flag comes first, and only a nonzero flag consumes the
                // following int as the index.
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
