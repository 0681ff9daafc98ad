package com.solvilin.serversforminecraftpe.reposiories

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.db.AppDatabase
import com.solvilin.serversforminecraftpe.db.model.FavoriteAddon
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.addon.Stat
import com.solvilin.serversforminecraftpe.network.MineApi
import kotlinx.coroutines.flow.Flow
import com.solvilin.serversforminecraftpe.locale.LocaleRepositoryImpl
import okhttp3.ResponseBody
import javax.inject.Inject

interface AddonRepository {
    fun getLocale(): Flow<LocaleText>
    fun getFavorite(id: String): Flow<FavoriteAddon?>
    suspend fun insertFavorite(id: String)
    suspend fun deleteFavorite(id: String)
    suspend fun postStatistics(id: String, field: String, op: String): ApiResult<Stat>
    suspend fun getRecommendation(id: String): ApiResult<List<Addon>>
    suspend fun download(url: String): ApiResult<ResponseBody>
}

class AddonRepositoryImpl @Inject constructor(
    private val db: AppDatabase,
    private val mineApi: MineApi
) : AddonRepository {
    override fun getLocale(): Flow<LocaleText> = LocaleRepositoryImpl(db.localeDao()).getLocale()

    override fun getFavorite(id: String): Flow<FavoriteAddon?> = db.favoriteAddonDao().get(id)

    override suspend fun insertFavorite(id: String) = db.favoriteAddonDao().insert(FavoriteAddon(id))

    override suspend fun deleteFavorite(id: String) = db.favoriteAddonDao().delete(id)

    override suspend fun postStatistics(id: String, field: String, op: String): ApiResult<Stat> =
        apiResult("postStatistics") { mineApi.postStatistics(id, field, op) }

    override suspend fun getRecommendation(id: String): ApiResult<List<Addon>> =
        apiResult("getRecommendation") { mineApi.getRecommendations(id) }

    override suspend fun download(url: String): ApiResult<ResponseBody> =
        apiResult("download") { mineApi.download(url) }
}
