package com.solvilin.serversforminecraftpe

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.appodeal.ads.Appodeal
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.screens.container.ContainerViewModel
import com.solvilin.serversforminecraftpe.screens.home.HomeScreen
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerScreen
import com.solvilin.serversforminecraftpe.ui.theme.ServersForMinecraftTheme

class MainActivity : ComponentActivity() {
    val mineApi: MineApi get() = (application as App).mineApi

    override val defaultViewModelProviderFactory get() = (application as App).viewModelFactory

    private val isInitAds = mutableStateOf(false)
    private val isLoadingLocale = mutableStateOf(false)
    private val info = mutableStateOf<Info?>(null)
    private val countPageChange = mutableStateOf(0)
    private val isNewVersion = mutableStateOf(false)
    private val serverId = mutableStateOf<Int?>(null)
    private val server = mutableStateOf<Server?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = LocalPrefsDataSource(this)
        val container: ContainerViewModel by viewModels()
        serverId.value = intent.getIntExtra(SERVER_ID, -1).takeIf { it != -1 }
        Appodeal.initialize(this, Appodeal.INTERSTITIAL or Appodeal.REWARDED_VIDEO) { isInitAds.value = true }
        lifecycleScope.startInitialLoads(this, isLoadingLocale, info)
        lifecycleScope.launchServerLoad(this, serverId, server)
        val installed = packageManager.getPackageInfo(packageName, 0).longVersionCode
        setContent {
            ServersForMinecraftTheme {
                val locale = container.locale.collectAsState(null)
                LaunchedEffect(info.value) { isNewVersion.value = (info.value?.version ?: 0) > installed }
                remember {
                    OnCreateSurfaceContent(
                        isInitAds, isLoadingLocale, locale, info, this, countPageChange, prefs,
                        isNewVersion, serverId, server
                    )
                }()
            }
        }
    }

    /**
     * The app's screens, on home, or on the server's card over home when one is given. Each
     * page change after the first screen is counted, and may show an ad.
     */
    @Composable
    fun GeneralContent(server: Server?, onPageChange: () -> Int) {
        Navigator(listOfNotNull(HomeScreen(), server?.let { CardServerScreen(it, null) })) { navigator ->
            val shown = remember { mutableStateOf(false) }
            LaunchedEffect(navigator.lastItem) {
                if (shown.value) {
                    onPageChange()
                    showPageChangeAds(countPageChange)
                }
                shown.value = true
            }
            CurrentScreen()
        }
    }

    companion object {
        const val SERVER_ID = "server_id"
    }
}
