package com.solvilin.serversforminecraftpe.screens.servers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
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

class ServerScreen: Screen {

    /**
     * Each ServerScreen instance gets its own key, so two instances are never treated as the same
     * screen.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // With no owner in composition this throws IllegalStateException.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Resolves the Hilt view model through Voyager's factory, remembered per view model class
        val serversViewModel = remember(ServersViewModel::class) {
            // The lifecycle owner must supply the default factory and creation extras; if it does
            // not implement HasDefaultViewModelProviderFactory, this throws
            // IllegalArgumentException on first composition.
            val hasDefaultViewModelProviderFactory = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            val factory = VoyagerHiltViewModelFactories.getVoyagerFactory(
                context.componentActivity,
                hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            )
            // ViewModelProvider returns the instance already held in this store when one exists,
            // so recomposition reuses the same ServersViewModel instead of creating a new one.
            ViewModelProvider(
                viewModelStore,
                factory,
                hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            )[ServersViewModel::class.java]
        }
        // Locale and info start as null until their flows first emit, so DrawerBody and
        // ScreenContent must handle null.
        val locale = serversViewModel.locale.collectAsState(initial = null)
        val countries = serversViewModel.countries.collectAsState()
        val selectedCountry = serversViewModel.selectedCountry.collectAsState()
        val uiState = serversViewModel.state.collectAsState()
        val info = serversViewModel.info.collectAsState(initial = null)

        val navigator = LocalNavigator.currentOrThrow
        val drawerState = rememberDrawerState(DrawerValue.Closed)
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
                    // cancelled when this screen leaves composition.
                    coroutineScope.launch {
                        drawerState.close()
                    }
                }
            },
            modifier = Modifier,
            drawerState = drawerState
        ) {
            ScreenContent(uiState.value, locale.value, countries.value, selectedCountry.value, navigator,
                serversViewModel::selectTag, serversViewModel::selectCountry, serversViewModel::refresh, {
                coroutineScope.launch {
                    drawerState.open()
                }
            })
        }
    }
}
