/*
 * One property, obtained from LocaleRepository when the view model is built.
 */
package com.solvilin.serversforminecraftpe.screens.container

import androidx.lifecycle.ViewModel
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.locale.LocaleRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Holds the locale for the activity that contains every screen.
 */
class ContainerViewModel @Inject constructor(
    localeRepository: LocaleRepository
) : ViewModel() {
    /**
     * getLocale is called once here, and every collector gets this same Flow object.
     */
    val locale: Flow<LocaleText> = localeRepository.getLocale()
}
