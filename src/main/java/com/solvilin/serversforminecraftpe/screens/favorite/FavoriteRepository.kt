/*
 * Turns the stored favourite ids into servers with one API request. Both overloads return their
 * result wrapped by apiResult under the name getFavoritesServer.
 */
package com.solvilin.serversforminecraftpe.screens.favorite

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.db.FavoriteServerDao
import com.solvilin.serversforminecraftpe.db.model.FavoriteServer
import com.solvilin.serversforminecraftpe.models.addon.AddonListRequest
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.network.MineApi
import javax.inject.Inject

/**
 * The favourite servers: their ids from the database, the servers themselves from the API.
 */
class FavoriteRepository @Inject constructor(
    private val mineApi: MineApi,
    private val favoriteDao: FavoriteServerDao
) {
    /**
     * Reads every stored favourite from the DAO first, then hands the list to the other overload.
     */
    suspend fun getFavoritesServer(): ApiResult<List<Server>> = getFavoritesServer(favoriteDao.getAll())

    suspend fun getFavoritesServer(favorites: List<FavoriteServer>): ApiResult<List<Server>> =
        apiResult("getFavoritesServer") {
            // An empty list answers at once without a request. Otherwise each id becomes a string,
            // so 12 gives "12", and all ids go in one AddonListRequest.
            if (favorites.isEmpty()) emptyList()
            else mineApi.getFavoritesServer(AddonListRequest(favorites.map { "${it.id}" }))
        }
}
