/*
 * Reuses the category browser view model but serves new add-ons; the category repository is built
 * directly from the same API client instead of being injected.
 */
package com.solvilin.serversforminecraftpe.screens.newaddons

import androidx.paging.PagingData
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepositoryImpl
import com.solvilin.serversforminecraftpe.screens.category.CategoryViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The category browser's view model for CategoryScreen(null): whatever the tab, it pages through
 * the newest add-ons.
 */
@HiltViewModel
class NewAddonsViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    mineApi: MineApi
) : CategoryViewModel(localeRepository, CategoryRepositoryImpl(mineApi), mineApi) {
    /**
     * categoryId is ignored, so every tab shows the same list; each page request goes to
     * getNewAddons with the value that pages supplies.
     */
    override fun getAddons(categoryId: String): Flow<PagingData<Addon>> = pages { mineApi.getNewAddons(it) }
}
