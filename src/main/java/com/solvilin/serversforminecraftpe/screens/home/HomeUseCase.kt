/*
 * Gathers the home screen's data in one pass and merges the fresh results into the previous
 * HomeUiState.
 */
package com.solvilin.serversforminecraftpe.screens.home

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.reposiories.AddonRepository
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HomeUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val addonRepository: AddonRepository,
    private val serverRepository: ServerRepository,
    private val mineApi: MineApi
) {
    /**
     * Loads the root categories, the top servers and the info at once. A part whose request fails
     * (the repositories log it) keeps its value from [state].
     */
    suspend operator fun invoke(state: HomeUiState): HomeUiState = coroutineScope {
        // The three requests run concurrently under coroutineScope, which returns only after all
        // three finish, so the total wait is that of the slowest one.
        val categories = async { categoryRepository.getRootCategories() }
        val servers = async { serverRepository.getTopServers() }
        val info = async { apiResult("getInfo") { mineApi.getInfo() } }
        // loadState is always set back to Idle, whatever failed.
        state.copy(
            loadState = LoadState.Idle,
            rootCategory = categories.await().or(state.rootCategory),
            servers = servers.await().or(state.servers),
            info = info.await().or(state.info)
        )
    }

    /**
     * For example, on a first load where the category request fails, rootCategory stays null as in
     * the default state.
     */
    private fun <T> ApiResult<T>.or(old: T): T = if (this is ApiSuccess) data else old
}
