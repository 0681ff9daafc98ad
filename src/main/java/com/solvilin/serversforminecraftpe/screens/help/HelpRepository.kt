/*
 * Declares the help-screen data source: categories, manuals and server manuals, each fetched by a
 * suspend call that reports failure inside ApiResult instead of throwing.
 */
package com.solvilin.serversforminecraftpe.screens.help

import com.solvilin.serversforminecraftpe.ApiResult
import com.solvilin.serversforminecraftpe.models.Category
import com.solvilin.serversforminecraftpe.models.manual.Manual
import com.solvilin.serversforminecraftpe.models.manual.ServerManual

interface HelpRepository {

    suspend fun getCategories(): ApiResult<List<Category>>

    suspend fun getManual(): ApiResult<List<Manual>>

    suspend fun getServerManual(): ApiResult<List<ServerManual>>
}
