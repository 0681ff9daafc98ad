/*
 * Holds the servers screen's state: refresh loads servers and tags, and each change of tag or
 * country recomputes the shown list from allServers through narrowed. narrowed reads the country
 * from its own flow. Countries and info load once, at creation.
 */
package com.solvilin.serversforminecraftpe.screens.servers


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.Country
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.servers.Tag
import com.solvilin.serversforminecraftpe.network.MineApi

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The servers list: every server from the API, narrowed to the selected tags (a server must carry
 * all of them) and to the selected country.
 */
@HiltViewModel
class ServersViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val repository: ServerRepository,
    private val mineApi: MineApi,
) : ViewModel() {

    val locale: Flow<LocaleText> = localeRepository.getLocale()

    /**
     * Null until the countries load; a failed call leaves it null.
     */
    private val _countries = MutableStateFlow<ImmutableList<Country>?>(null)
    val countries: StateFlow<ImmutableList<Country>?> = _countries.asStateFlow()

    private val _selectedCountry = MutableStateFlow<Country?>(null)
    val selectedCountry: StateFlow<Country?> = _selectedCountry.asStateFlow()

    private val _state = MutableStateFlow(ServersUiState())
    val state: StateFlow<ServersUiState> = _state.asStateFlow()

    private val _info = MutableStateFlow<Info?>(null)
    val info: StateFlow<Info?> = _info.asStateFlow()

    init {
        refresh()
        // Countries and info load one after the other; if the countries fail, info is still
        // requested.
        viewModelScope.launch {
            (repository.getCountries() as? ApiSuccess)?.let { _countries.value = it.data.toImmutableList() }
            (apiResult("getInfo") { mineApi.getInfo() } as? ApiSuccess)?.let { _info.value = it.data }
        }
    }

    /**
     * Loads the servers and tags again, keeping the selection; a failure leaves the list as it was.
     */
    fun refresh() {
        viewModelScope.launch {
            _state.update { it.copy(loadState = LoadState.Loading) }
            // The tags are fetched first but are applied only when the servers also load.
            val tags = repository.getTags()
            // The repository logs a failure.
            (repository.getServers() as? ApiSuccess)?.let { result ->
                _state.update { state ->
                    val selected = state.tags.filter { it.first }.map { it.second }
                    // A fresh tag stays selected if an equal tag was selected before: selected
                    // [pvp] and new tags [pvp, survival] give (true, pvp) and (false, survival).
                    // If the tags fail, the old ones are kept.
                    narrowed(state.copy(
                        allServers = result.data,
                        tags = (tags as? ApiSuccess)?.data?.map { (it in selected) to it } ?: state.tags
                    ))
                }
            }
            // Runs after success and failure alike, so Loading does not stay on after a failed
            // call.
            _state.update { it.copy(loadState = LoadState.Idle) }
        }
    }

    /** Selects the tag, or clears it when it is selected. */
    fun selectTag(tag: Tag) {
        _state.update { state ->
            narrowed(state.copy(tags = state.tags.map { (selected, t) -> (if (t == tag) !selected else selected) to t }))
        }
    }

    /** Null stands for all countries. */
    fun selectCountry(country: Country?) {
        // The country is stored before narrowing because narrowed reads it from this flow.
        _selectedCountry.value = country
        _state.update { narrowed(it) }
    }

    private fun narrowed(state: ServersUiState): ServersUiState {
        val tags = state.tags.filter { it.first }.map { it.second }
        val country = _selectedCountry.value
        // A server must match the country by name and carry every selected tag; with no tag
        // selected, containsAll of an empty list is true. With {pvp, survival} selected, a server
        // tagged [pvp] is dropped and one tagged [pvp, survival, skyblock] stays. Null tags count
        // as none.
        return state.copy(servers = state.allServers.filter { server ->
            (country == null || server.country == country.name) && server.tags.orEmpty().containsAll(tags)
        })
    }
}
