/*
 * Holds the list of other apps to display, plus the locale text flow. On construction it fetches
 * the list once in viewModelScope. The apps list starts empty and is replaced only on success.
 * Because apps is Compose state, composables that read it recompose when the data arrives.
 */
package com.solvilin.serversforminecraftpe.screens.help

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilin.serversforminecraftpe.ApiError
import com.solvilin.serversforminecraftpe.ApiException
import com.solvilin.serversforminecraftpe.ApiSuccess
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.screens.other.moreapp.MoreAppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MoreAppViewModel @Inject constructor(
    localeRepository: LocaleRepository,
    moreAppRepository: MoreAppRepository
) : ViewModel() {

    var apps by mutableStateOf<List<AppModel>>(emptyList())

    val locale: Flow<LocaleText> = localeRepository.getLocale()

    init {
        viewModelScope.launch {
            // Error and exception results are ignored, so after a failure the screen sees the same
            // empty list it had before loading.
            when (val appResponse = moreAppRepository.getMoreApp()) {
                is ApiError -> {}
                is ApiException -> {}
                is ApiSuccess -> {
                    apps = appResponse.data
                }
            }
        }
    }

}
