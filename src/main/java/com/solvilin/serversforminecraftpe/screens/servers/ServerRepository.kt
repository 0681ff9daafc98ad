/*
 * Wraps the server endpoints so that each returns an ApiResult under its own label. Favourites are
 * kept as rows of server ids in a local table, which isFavorite reads and setFavorite writes.
 */
package com.solvilin.serversforminecraftpe.screens.servers

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.apiResult
import com.solvilin.serversforminecraftpe.db.FavoriteServerDao
import com.solvilin.serversforminecraftpe.db.model.FavoriteServer
import com.solvilin.serversforminecraftpe.models.Country
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.models.servers.Tag
import com.solvilin.serversforminecraftpe.network.MineApi
import javax.inject.Inject

/**
 * Servers from the API, and the ids of the favourite ones kept in the database.
 */
class ServerRepository @Inject constructor(
    private val mineApi: MineApi,
    private val favoriteDao: FavoriteServerDao
) {
    suspend fun getServers(): ApiResult<List<Server>> = apiResult("getServers") { mineApi.getServers() }

    suspend fun getTopServers(): ApiResult<List<Server>> = apiResult("getTopServers") { mineApi.getTopServers() }

    suspend fun getTags(): ApiResult<List<Tag>> = apiResult("getTags") { mineApi.getTags() }

    suspend fun getCountries(): ApiResult<List<Country>> = apiResult("getCountries") { mineApi.getCountries() }

    suspend fun serverSearch(query: String): ApiResult<List<Server>> =
        apiResult("serverSearch") { mineApi.serverSearch(query) }

    /**
     * The numeric id goes to the API as a string, and the result carries the server as the API
     * returns it after the like.
     */
    suspend fun like(id: Int): ApiResult<Server> = apiResult("like") { mineApi.likeServer("$id") }

    /**
     * A server counts as a favourite exactly when the table holds a row for its id.
     */
    suspend fun isFavorite(id: Int): Boolean = favoriteDao.get(id) != null

    /**
     * true inserts a row for the id, and false deletes it.
     */
    suspend fun setFavorite(id: Int, favorite: Boolean) =
        if (favorite) favoriteDao.insert(FavoriteServer(id)) else favoriteDao.delete(id)
}
