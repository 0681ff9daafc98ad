/*
 * Gives the start screens only the locale text flow, taken straight from the locale repository.
 */
package com.solvilin.serversforminecraftpe.screens.start

import androidx.lifecycle.ViewModel
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class StartViewModel @Inject constructor(
    localeRepository: LocaleRepository
) : ViewModel() {
    val locale: Flow<LocaleText> = localeRepository.getLocale()
}
