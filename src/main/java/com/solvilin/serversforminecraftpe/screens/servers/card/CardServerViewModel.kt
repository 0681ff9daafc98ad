/*
 * Holds one server card's state. handleServer sets the server and its favourite flag from the
 * database. like and favoriteClick change the state at once and then call the repository, and a
 * failed like is undone and reported through the one-shot event channel. Info and the other-apps
 * list load once, at creation.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.network.MineApi
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository
import com.solvilin.serversforminecraftpe.screens.servers.ServerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One server's card: the server, whether it is a favourite (kept in the database) and whether it
 * was liked here; a like counts once.
 */
@HiltViewModel
class CardServerViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val repository: ServerRepository,
    private val mineApi: MineApi,
    private val moreAppRepository: MoreAppRepository,
) : ViewModel() {

    val locale: Flow<LocaleText> = localeRepository.getLocale()

    private val _state = MutableStateFlow(CardServerUIState())
    val state: StateFlow<CardServerUIState> = _state.asStateFlow()

    private val _moreApps = MutableStateFlow<ImmutableList<AppModel>>(persistentListOf())
    val moreApps: StateFlow<ImmutableList<AppModel>> = _moreApps.asStateFlow()

    private val _info = MutableStateFlow<Info?>(null)
    val info: StateFlow<Info?> = _info.asStateFlow()

    /**
     * A buffered channel holds toasts until the screen collects them, and each event reaches only
     * one collector.
     */
    private val _event = Channel<CardServerEvent>(Channel.BUFFERED)
    val event: Flow<CardServerEvent> = _event.receiveAsFlow()

    init {
        viewModelScope.launch {
            (apiResult("getInfo") { mineApi.getInfo() } as? ApiSuccess)?.let { result ->
                _info.value = result.data
                // The info goes into the card state too.
                _state.update { it.copy(info = result.data) }
            }
            (moreAppRepository.getMoreApp() as? ApiSuccess)?.let { _moreApps.value = it.data.toImmutableList() }
        }
    }

    /** A card shown again for the same server keeps its state (the like and its count). */
    suspend fun handleServer(server: Server) {
        // Returns early for the server already shown (same id), so a repeat call neither touches
        // the database nor overwrites the like count.
        if (_state.value.server?.id == server.id && _state.value.server != null) return
        // A server without an id cannot be looked up and is treated as not a favourite.
        val isFavorite = server.id?.let { repository.isFavorite(it) } ?: false
        _state.update { it.copy(server = server, isFavorite = isFavorite) }
    }

    fun like() {
        val id = _state.value.server?.id ?: return
        // isLiked is set before the request starts, so a second tap during the call sends nothing.
        if (_state.value.isLiked) return
        _state.update { it.copy(isLiked = true) }
        viewModelScope.launch {
            when (val result = repository.like(id)) {
                is ApiSuccess -> _state.update { it.copy(server = it.server?.copy(likes = result.data.likes)) }
                is ApiError -> failedLike("${result.message}")
                is ApiException -> failedLike("${result.e.message}")
            }
        }
    }

    private suspend fun failedLike(message: String) {
        // Clearing isLiked lets the user try again; the toast shows the error message, or the text
        // null when the message is missing.
        _state.update { it.copy(isLiked = false) }
        _event.send(CardServerEvent.Toast(message))
    }

    fun favoriteClick() {
        val id = _state.value.server?.id ?: return
        // A null flag counts as not favourite, so the first tap sets true.
        val isFavorite = _state.value.isFavorite != true
        _state.update { it.copy(isFavorite = isFavorite) }
        // The database write runs after the state change and is not awaited; the shown flag does
        // not depend on it.
        viewModelScope.launch { repository.setFavorite(id, isFavorite) }
    }
}
