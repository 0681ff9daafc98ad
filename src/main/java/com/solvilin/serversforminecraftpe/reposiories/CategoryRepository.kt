package com.solvilin.serversforminecraftpe.reposiories

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.RootCategory
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.network.MineApi
import javax.inject.Inject

interface CategoryRepository {
    suspend fun getCategories(): ApiResult<List<Category>>
    suspend fun getRootCategories(): ApiResult<List<RootCategory>>
    suspend fun getAddons(categoryId: String, page: Int): List<Addon>
}

class CategoryRepositoryImpl @Inject constructor(
    private val mineApi: MineApi
) : CategoryRepository {
    override suspend fun getCategories(): ApiResult<List<Category>> =
        apiResult("getCategories") { mineApi.getCategories() }

    override suspend fun getRootCategories(): ApiResult<List<RootCategory>> =
        apiResult("getRootCategories") { mineApi.getRootCategories() }

    override suspend fun getAddons(categoryId: String, page: Int): List<Addon> = mineApi.getAddons(categoryId, page)
}
