/*
 * Holds home's state and loads it as soon as the view model is created, then again on each getData
 * call.
 */
package com.solvilin.serversforminecraftpe.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val useCase: HomeUseCase
) : ViewModel() {
    val locale: Flow<LocaleText> = localeRepository.getLocale()

    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state.asStateFlow()

    init {
        getData()
    }

    /**
     * Shows Loading until all of home's data has answered; what failed stays as it was.
     */
    fun getData() {
        // Loading is set before the coroutine starts, so the UI sees it at once.
        _state.update { it.copy(loadState = LoadState.Loading) }
        viewModelScope.launch {
            val loaded = useCase(_state.value)
            // The whole state is replaced by the use case's result, so any change made to _state
            // while the use case ran is lost.
            _state.value = loaded
        }
    }
}
