/*
 * Checks the favourites screen, which turns favourite server ids stored in the database into
 * servers from the API. The UI test inserts rows, opens the list from the drawer, adds a row and
 * pulls to refresh, then opens a card. The other tests build the view model directly and use
 * loaded to wait for it. loaded polls until refreshing clears or ten seconds pass, then asserts,
 * so a timeout fails the test rather than passing silently.
 */
package com.solvilin.serversforminecraftpe.favorite

import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.solvilin.serversforminecraftpe.AppTest
import com.solvilin.serversforminecraftpe.db.model.FavoriteServer
import com.solvilin.serversforminecraftpe.screens.favorite.FavoriteViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FavoriteTest : AppTest() {
    private val dao get() = app.db.favoriteServerDao()

    /** A view model loaded to the end: refreshing cleared. */
    private fun loaded(): FavoriteViewModel {
        val viewModel = app.viewModelFactory.create(FavoriteViewModel::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.isRefreshing.value && System.currentTimeMillis() < end) {
            // Idling the main looper runs the work the view model has posted there; the sleep
            // gives requests on other threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertFalse(viewModel.isRefreshing.value)
        return viewModel
    }

    @Test
    fun favouritesListTheStoredServersRefreshReloadsThemAndARowOpensTheCard() {
        runBlocking { dao.insert(FavoriteServer(2)); dao.insert(FavoriteServer(7)) }
        launch("New add-ons")
        rule.onNodeWithContentDescription("Drawer Open Menu").performClick()
        tap("Favourites")
        waitFor("Emerald Isle")
        assertTrue(shown("Pixel Harbor"))
        // Only ids 2 and 7 are stored, so servers with other ids must stay out of the list.
        assertFalse(shown("Stonegate Survival") || shown("Frostvale"))
        // The row is inserted behind the screen's back, so it may show up only after the pull to
        // refresh.
        runBlocking { dao.insert(FavoriteServer(4)) }
        rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        waitFor("Frostvale")
        tap("Emerald Isle")
        waitFor("About the server")
    }

    @Test
    fun noFavouritesStoredGivesAnEmptyList() {
        assertTrue(loaded().favoriteServer.value.isEmpty())
    }

    @Test
    fun failingApiLeavesTheListEmptyAndStopsRefreshing() {
        // This is the POST that turns stored ids into servers; with it failing, the stored id 1
        // must not turn into a row.
        api.failing += "servers/ids"
        runBlocking { dao.insert(FavoriteServer(1)) }
        assertTrue(loaded().favoriteServer.value.isEmpty())
    }
}
