package com.solvilin.serversforminecraftpe.locale

import com.solvilin.serversforminecraftpe.db.LocaleDao
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

/**
 * The stored API locale; it emits once a locale has been stored, and again on each change.
 */
interface LocaleRepository {
    fun getLocale(): Flow<LocaleText>
}

class LocaleRepositoryImpl @Inject constructor(
    private val localeDao: LocaleDao
) : LocaleRepository {
    override fun getLocale(): Flow<LocaleText> = localeDao.getLocale().filterNotNull()
}
