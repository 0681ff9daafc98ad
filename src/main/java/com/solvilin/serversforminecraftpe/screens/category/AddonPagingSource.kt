/*
 * Feeds the Pager add-ons by asking loadPage for numbered pages, moving forward only.
 */
package com.solvilin.serversforminecraftpe.screens.category

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solvilin.serversforminecraftpe.models.addon.Addon

/**
 * Add-ons page by page from the API: pages start at 1 and an empty page is the end.
 */
class AddonPagingSource(private val loadPage: suspend (page: Int) -> List<Addon>) : PagingSource<Int, Addon>() {
    /**
     * Returning null makes every refresh start over from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Addon>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Addon> = try {
        val page = params.key ?: 1
        val addons = loadPage(page)
        // prevKey is always null. Page 3 with items gives nextKey 4, while an empty page ends the
        // list.
        LoadResult.Page(addons, prevKey = null, nextKey = if (addons.isEmpty()) null else page + 1)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
