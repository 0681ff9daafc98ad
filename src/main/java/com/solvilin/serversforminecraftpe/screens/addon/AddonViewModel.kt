package com.solvilin.serversforminecraftpe.screens.addon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.db.model.FavoriteAddon
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.addon.Stat
import com.solvilin.serversforminecraftpe.reposiories.AddonRepository
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import javax.inject.Inject

class AddonViewModel @Inject constructor(
    private val repository: AddonRepository,
    moreAppRepository: MoreAppRepository
) : ViewModel() {

    private val _isLoadFile = MutableStateFlow<LoadFileResult>(LoadFileIdle)
    val isLoadFile: StateFlow<LoadFileResult> = _isLoadFile.asStateFlow()

    private val _moreApps = MutableStateFlow<List<AppModel>?>(null)
    val moreApps: StateFlow<List<AppModel>?> = _moreApps.asStateFlow()

    private val _recommendation = MutableStateFlow<List<Addon>?>(null)
    val recommendation: StateFlow<List<Addon>?> = _recommendation.asStateFlow()

    val locale: Flow<LocaleText> = repository.getLocale()

    init {
        viewModelScope.launch {
            (moreAppRepository.getMoreApp() as? ApiSuccess)?.let { _moreApps.value = it.data }
        }
    }

    /** Loads the add-ons recommended with the add-on [id]; on an error the row stays empty. */
    fun loadRecommendation(id: String) {
        viewModelScope.launch {
            (repository.getRecommendation(id) as? ApiSuccess)?.let { _recommendation.value = it.data }
        }
    }

    fun setLoadResult(result: LoadFileResult) {
        _isLoadFile.value = result
    }

    suspend fun download(url: String): ApiResult<ResponseBody> = repository.download(url)

    fun getFavorite(id: String): Flow<FavoriteAddon?> = repository.getFavorite(id)

    fun insertFavorite(id: String) {
        viewModelScope.launch { repository.insertFavorite(id) }
    }

    fun deleteFavorite(id: String) {
        viewModelScope.launch { repository.deleteFavorite(id) }
    }

    suspend fun postStatistics(id: String, field: String, op: String): ApiResult<Stat> =
        repository.postStatistics(id, field, op)
}
