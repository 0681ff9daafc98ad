/*
 * Holds the favorites screen state as flows: the favorite servers loaded through the repository, a
 * refreshing flag, and an info object fetched once from the API. Building the view model starts
 * both loads at once, and getFavorites can be called again to reload the list. Every repository
 * outcome clears the refreshing flag. Only a success replaces the list, so after an error or
 * exception the screen keeps the previous servers.
 */
package com.solvilin.serversforminecraftpe.screens.favorite

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.db.model.FavoriteServer
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.network.MineApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val repository: FavoriteRepository,
    val mineApi: MineApi
) : ViewModel() {
    val locale: Flow<LocaleText> = localeRepository.getLocale()

    private val _favoriteServer: MutableStateFlow<List<Server>> = MutableStateFlow(emptyList())
    val favoriteServer: StateFlow<List<Server>> = _favoriteServer.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first result arrives in init.
     */
    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing

    /**
     * Stays null until getInfo returns, and remains null if that call fails.
     */
    private val _info: MutableStateFlow<Info?> = MutableStateFlow(null)
    val info: StateFlow<Info?> = _info.asStateFlow()

    init {
        getFavorites()
        // The info request runs alongside the favorites load, and its failures are only logged,
        // never surfaced as state.
        viewModelScope.launch {
            try {
                _info.update {
                    mineApi.getInfo()
                }
            } catch (e: HttpException) {
                // Only the message is logged, so an exception with a null message passes without
                // any trace.
                e.message?.let { Log.e("getInfo", it) }
            } catch (e: Throwable) {
                e.message?.let { Log.e("getInfo", it) }
            }
        }
    }

    /**
     * Public refresh entry; setting the flag here makes observers see true at once, before the
     * coroutine is scheduled.
     */
    fun getFavorites() {
        _isRefreshing.value = true
        getFavoritesServer()
    }

    private fun getFavoritesServer() {
        _isRefreshing.value = true
        // The repository call runs on the IO dispatcher; StateFlow values may be assigned from
        // that thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result: ApiResult<List<Server>> = repository.getFavoritesServer()) {

                is ApiSuccess -> {
                    _isRefreshing.value = false
                    // The whole list is replaced, not merged with the earlier one.
                    _favoriteServer.value = result.data
                }

                is ApiError -> {
                    // Error and exception results leave the current list untouched, so a failed
                    // refresh still shows old data.
                    _isRefreshing.value = false
                }

                is ApiException -> {
                    _isRefreshing.value = false
                }
            }
        }
    }

    /**
     * Overload that passes an explicit list of stored favorites to the repository and applies the
     * same result handling; being suspend, it runs in the caller's coroutine.
     */
    private suspend fun getFavoritesServer(
        favorites: List<FavoriteServer>
    ) {
        when (val result: ApiResult<List<Server>> = repository.getFavoritesServer(favorites)) {

            is ApiSuccess -> {
                _isRefreshing.value = false
                _favoriteServer.value = result.data
            }

            is ApiError -> {
                _isRefreshing.value = false
            }

            is ApiException -> {
                _isRefreshing.value = false
            }
        }
    }
}
