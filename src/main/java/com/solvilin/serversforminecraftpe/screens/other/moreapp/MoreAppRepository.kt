/*
 * Fetches the developers' other apps from the API as an ApiResult labelled getMoreApp, for callers
 * that check for ApiSuccess.
 */
package com.solvilin.serversforminecraftpe.screens.other.moreapp

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.network.MineApi
import javax.inject.Inject

class MoreAppRepository @Inject constructor(
    private val mineApi: MineApi
) {
    suspend fun getMoreApp(): ApiResult<List<AppModel>> = apiResult("getMoreApp") { mineApi.getMoreApps() }
}
