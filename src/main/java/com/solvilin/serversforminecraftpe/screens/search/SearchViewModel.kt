/*
 * Holds the search screen's state: locale text, server info fetched once when the ViewModel is
 * created, the query text, an addon pager supplied from outside, and the server results. The UI
 * writes searchText and then calls getServerList. That call searches with the current text and
 * publishes only successful results into servers. Failures are just logged, so servers keeps its
 * previous value. If the info request fails, info stays null.
 */
package com.solvilin.serversforminecraftpe.screens.search

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager

import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.reposiories.CategoryRepository
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import retrofit2.HttpException

private const val TAG = "SearchViewModel"

@HiltViewModel
class SearchViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val repository: CategoryRepository,
    private val serverRepository: ServerRepository,
    val mineApi: MineApi,
) : ViewModel() {

    val locale: Flow<LocaleText> = localeRepository.getLocale()

    private val _info = MutableStateFlow<Info?>(null)
    val info: StateFlow<Info?> = _info.asStateFlow()

    /**
     * getServerList reads this when it runs, so the text must be set before the call.
     */
    var searchText: MutableState<String> = mutableStateOf("")

    /**
     * Stays null until setPager is called; the ViewModel never builds a pager itself.
     */
    val pager = MutableStateFlow<Pager<Int, Addon>?>(null)

    fun setPager(pagerIn: Pager<Int, Addon>) {
        pager.value = pagerIn
    }

    /**
     * Null means no search has succeeded yet, which is not the same as an empty result list.
     */
    private val _servers = MutableStateFlow<List<Server>?>(null)
    val servers: StateFlow<List<Server>?> = _servers.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared
                // first.
                _info.update { mineApi.getInfo() }
            } catch (e: HttpException) {
                // Only exceptions that carry a message get logged.
                e.message?.let { Log.e("getInfo", it) }
            } catch (e: Throwable) {
                e.message?.let { Log.e("getInfo", it) }
            }
        }
    }

    fun getServerList() {
        viewModelScope.launch {
             // Each call starts its own coroutine and none are cancelled. With overlapping
             // searches, the last successful one to finish sets servers.
             when (val result = serverRepository.serverSearch(searchText.value)) {
                is ApiSuccess -> {
                    _servers.value = result.data
                    return@launch
                }
                is ApiError -> {
                    Log.e(TAG, "getServerList: ${result.message}")
                }
                is ApiException -> {
                    Log.e(TAG, "getServerList: ${result.e}")
                }
            }
        }
    }
}
