/*
 * Holds the help screen's state: locale text, a refreshing flag, the server manual list and an
 * info object. On construction it starts two independent coroutines in viewModelScope, one loading
 * the manual through the repository and one calling the API for info. Neither waits for the other.
 * The refreshing flag follows only the manual request. A failed request leaves its value null.
 */
package com.solvilin.serversforminecraftpe.screens.help

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.manual.ServerManual
import com.solvilin.serversforminecraftpe.network.MineApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

class HelpViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    private val repository: HelpRepository,
    mineApi: MineApi
) : ViewModel() {

    val locale: Flow<LocaleText> = localeRepository.getLocale()

    /**
     * Starts true so the screen shows loading before the first result arrives. Nothing in this
     * class sets it back to true.
     */
    private val _isRefreshing = MutableStateFlow(true)
    val isRefreshing: StateFlow<Boolean> get() = _isRefreshing

    private val _serverManual = MutableStateFlow<List<ServerManual>?>(null)
    val serverManual = _serverManual.asStateFlow()

    private val _info = MutableStateFlow<Info?>(null)
    val info = _info.asStateFlow()

    init {
        viewModelScope.launch {
            loadServerManual()
        }

        viewModelScope.launch {
            try {
                // Any failure, HTTP or otherwise, is only logged and leaves info null. An
                // exception with a null message logs nothing.
                _info.update { mineApi.getInfo() }
            } catch (e: HttpException) {
                e.message?.let { Log.e("getInfo", it) }
            } catch (e: Throwable) {
                e.message?.let { Log.e("getInfo", it) }
            }
        }
    }

    private suspend fun loadServerManual() {
        // Every listed outcome clears the refreshing flag. Only success publishes data, so after
        // an error the manual stays null while loading has ended.
        when (val response = repository.getServerManual()) {
            is ApiError ->  _isRefreshing.value = false
            is ApiException -> _isRefreshing.value = false
            is ApiSuccess -> {
                _isRefreshing.value = false
                _serverManual.update { response.data }
            }
        }
    }

}
