package com.solvilin.serversforminecraftpe.network

import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.Country
import com.solvilin.serversforminecraftpe.models.Info
import com.solvilin.serversforminecraftpe.models.RootCategory
import com.solvilin.serversforminecraftpe.models.addon.Addon
import com.solvilin.serversforminecraftpe.models.addon.AddonListRequest
import com.solvilin.serversforminecraftpe.models.addon.Stat
import com.solvilin.serversforminecraftpe.models.manual.Manual
import com.solvilin.serversforminecraftpe.models.manual.ServerManual
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.models.servers.Tag
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The backend's endpoints.
 */
interface MineApi {
    @GET("info")
    suspend fun getInfo(): Info

    @GET("locale/{lang}")
    suspend fun getLocale(@Path("lang") lang: String): LocaleText

    @GET("categories")
    suspend fun getCategories(): List<Category>

    @GET("categories/root")
    suspend fun getRootCategories(): List<RootCategory>

    @GET("addons")
    suspend fun getAddons(@Query("category_id") categoryId: String, @Query("page") page: Int): List<Addon>

    @GET("addons/new")
    suspend fun getNewAddons(@Query("page") page: Int): List<Addon>

    @GET("addons/{id}/recommendations")
    suspend fun getRecommendations(@Path("id") id: String): List<Addon>

    @POST("statistics/{id}/{field}/{op}")
    suspend fun postStatistics(@Path("id") id: String, @Path("field") field: String, @Path("op") op: String): Stat

    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody

    @GET("manual")
    suspend fun getManual(): List<Manual>

    @GET("servers/manual")
    suspend fun getServerManual(): List<ServerManual>

    @GET("servers")
    suspend fun getServers(): List<Server>

    @GET("servers/top")
    suspend fun getTopServers(): List<Server>

    @GET("servers/tags")
    suspend fun getTags(): List<Tag>

    @GET("servers/countries")
    suspend fun getCountries(): List<Country>

    @GET("servers/search")
    suspend fun serverSearch(@Query("query") query: String): List<Server>

    @POST("servers/ids")
    suspend fun getFavoritesServer(@Body body: AddonListRequest): List<Server>

    @POST("servers/{id}/like")
    suspend fun likeServer(@Path("id") id: String): Server

    @GET("apps")
    suspend fun getMoreApps(): List<AppModel>
}
