package com.solvilin.serversforminecraftpe

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.solvilin.serversforminecraftpe.db.AppDatabase
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.locale.LocaleRepositoryImpl_Factory
import com.solvilin.serversforminecraftpe.network.ErrorCallback
import com.solvilin.serversforminecraftpe.network.ErrorInterceptor_Factory
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.reposiories.AddonRepositoryImpl_Factory
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepositoryImpl_Factory
import com.solvilin.serversforminecraftpe.screens.addon.AddonViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.addon.AddonViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.category.CategoryViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.category.CategoryViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.container.ContainerViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.container.ContainerViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.favorite.FavoriteRepository
import com.solvilin.serversforminecraftpe.screens.favorite.FavoriteViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.favorite.FavoriteViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.help.HelpRepositoryImpl
import com.solvilin.serversforminecraftpe.screens.help.HelpViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.help.HelpViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.help.MoreAppViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.help.MoreAppViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.home.HomeUseCase_Factory
import com.solvilin.serversforminecraftpe.screens.home.HomeViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.home.HomeViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.newaddons.NewAddonsViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.newaddons.NewAddonsViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository
import com.solvilin.serversforminecraftpe.screens.search.SearchViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.search.SearchViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository
import com.solvilin.serversforminecraftpe.screens.servers.ServersViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.servers.ServersViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.servers.card.CardServerViewModel_HiltModules
import com.solvilin.serversforminecraftpe.screens.start.StartViewModel_Factory
import com.solvilin.serversforminecraftpe.screens.start.StartViewModel_HiltModules
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

/**
 * Creates the app's singletons and, through their checked-in factories, its view models.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build())
    }

    private val errorCallback = ErrorCallback { code, message -> Log.e("MineApi", "$code $message") }

    /** The string resource api_url, unless the host sets the system property api.url. */
    val mineApi: MineApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.url") ?: getString(R.string.api_url))
            .client(OkHttpClient.Builder().addInterceptor(ErrorInterceptor_Factory.newInstance(errorCallback)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MineApi::class.java)
    }
    val db: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "app.db").build() }
    val localeDao by lazy { db.localeDao() }
    val localeRepository by lazy { LocaleRepositoryImpl_Factory.newInstance(localeDao) }
    private val addonRepository by lazy { AddonRepositoryImpl_Factory.newInstance(db, mineApi) }
    private val categoryRepository by lazy { CategoryRepositoryImpl_Factory.newInstance(mineApi) }
    private val serverRepository by lazy { ServerRepository(mineApi, db.favoriteServerDao()) }
    private val moreAppRepository by lazy { MoreAppRepository(mineApi) }

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        private val locale = Provider<LocaleRepository> { localeRepository }
        private val api = Provider { mineApi }
        private val servers = Provider { serverRepository }
        private val categories = Provider<CategoryRepository> { categoryRepository }
        private val moreApps = Provider { moreAppRepository }
        private val factories: Map<String, Provider<out ViewModel>> = mapOf(
            AddonViewModel_HiltModules.KeyModule.provide() to
                AddonViewModel_Factory.create({ addonRepository }, moreApps),
            CategoryViewModel_HiltModules.KeyModule.provide() to
                CategoryViewModel_Factory.create(locale, categories, api),
            ContainerViewModel_HiltModules.KeyModule.provide() to ContainerViewModel_Factory.create(locale),
            FavoriteViewModel_HiltModules.KeyModule.provide() to
                FavoriteViewModel_Factory.create(locale, { FavoriteRepository(mineApi, db.favoriteServerDao()) }, api),
            HelpViewModel_HiltModules.KeyModule.provide() to
                HelpViewModel_Factory.create(locale, { HelpRepositoryImpl(mineApi) }, api),
            MoreAppViewModel_HiltModules.KeyModule.provide() to MoreAppViewModel_Factory.create(locale, moreApps),
            HomeViewModel_HiltModules.KeyModule.provide() to HomeViewModel_Factory.create(
                locale, HomeUseCase_Factory.create(categories, { addonRepository }, servers, api)
            ),
            NewAddonsViewModel_HiltModules.KeyModule.provide() to NewAddonsViewModel_Factory.create(locale, api),
            SearchViewModel_HiltModules.KeyModule.provide() to
                SearchViewModel_Factory.create(locale, categories, servers, api),
            ServersViewModel_HiltModules.KeyModule.provide() to ServersViewModel_Factory.create(locale, servers, api),
            CardServerViewModel_HiltModules.KeyModule.provide() to
                CardServerViewModel_Factory.create(locale, servers, api, moreApps),
            StartViewModel_HiltModules.KeyModule.provide() to StartViewModel_Factory.create(locale),
        )

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factories.getValue(modelClass.name).get() as T
    }
}
