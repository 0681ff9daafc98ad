/*
 * Checks server search. The UI test types a query, submits it from the keyboard, checks which
 * servers match, starts Play with the join link and opens the card. The other test drives the view
 * model directly and waits until servers changes from null to a result.
 */
package com.solvilin.serversforminecraftpe.search

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.solvilin.serversforminecraftpe.AppTest
import com.solvilin.serversforminecraftpe.screens.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {

    @Test
    fun searchListsTheMatchingServersAndARowOpensTheCard() {
        launch("New add-ons")
        rule.onNodeWithContentDescription("Drawer Open Menu").performClick()
        tap("Search")
        rule.onNode(hasSetTextAction()).performTextInput("sky")
        // The IME action submits the query; typing alone is not what the test relies on to search.
        rule.onNode(hasSetTextAction()).performImeAction()
        waitFor("Sky Forge PvP")
        // The API matches the query in the name or the address, ignoring case, so "sky" leaves out
        // these two.
        assertFalse(shown("Stonegate Survival") || shown("Emerald Isle"))
        tap("Play")
        val play = generateSequence { shadowOf(app).nextStartedActivity }.last()
        // The join link carries the server's name and its address, split by "|".
        assertEquals("minecraft:?addExternalServer=Sky Forge PvP|skyforge.example", play.dataString)
        tap("Sky Forge PvP")
        waitFor("About the server")
    }

    @Test
    fun searchMatchingNothingListsNothing() {
        val viewModel = app.viewModelFactory.create(SearchViewModel::class.java)
        viewModel.searchText.value = "no such server"
        viewModel.getServerList()
        val end = System.currentTimeMillis() + 10_000
        // servers stays null until an answer arrives, so the loop waits for the first result.
        while (viewModel.servers.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A search that matches nothing gives an empty list, not null.
        assertEquals(emptyList<Any>(), viewModel.servers.value)
    }
}
