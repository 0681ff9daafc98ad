/*
 * Checks the help screen, whose tabs come from the API's server manual. One test opens help from
 * the drawer and checks the tabs and a point. It then taps an inline link at its real position and
 * expects a view intent, and finds a page that shows an offline notice. Another opens the promote
 * tab from a server card. The last builds the view model with the manual request failing and polls
 * until refreshing ends.
 */
package com.solvilin.serversforminecraftpe.help

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.solvilin.serversforminecraftpe.AppTest
import com.solvilin.serversforminecraftpe.screens.help.HelpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class HelpTest : AppTest() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so the tap lands on the link
    fun helpHasOneTabPerManualPagesShowPointsAndLinksOpen() {
        launch("New add-ons")
        rule.onNodeWithContentDescription("Drawer Open Menu").performClick()
        tap("Help")
        waitFor("Create your own server") // the drawer's help opens on the create tab
        assertTrue(listOf("Rules", "Create a server", "Promote a server", "FAQ").all { shown(it) })
        assertTrue(shown("Send the address"))
        tap("Rules")
        waitFor("Server rules")
        val link = rule.onNodeWithText("full rules", substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        // The semantics action fills the list with the text node's layout, which gives character
        // positions.
        link.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        val text = layout[0]
        // indexOf gives the link's first character, and + 2 moves to the third so that the centre
        // of that character's box lies inside the link and not on its edge.
        link.performTouchInput { click(text.getBoundingBox(text.layoutInput.text.indexOf("full rules") + 2).center) }
        // last() keeps the most recently started activity and drains the queue.
        val view = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/rules", view.dataString)
        tap("FAQ")
        waitFor("This manual is not available offline")
    }

    @Test
    fun promoteOnTheServerCardOpensThePromoteTab() {
        launch("New add-ons")
        tap("Servers")
        waitFor("Stonegate Survival")
        tap("Stonegate Survival")
        waitFor("About the server")
        tap("Promote")
        waitFor("Promote your server")
        // The promote entry must open its own tab, not the create tab that the drawer opens.
        assertFalse(shown("Create your own server"))
    }

    @Test
    fun failingApiLeavesNoTabsAndStopsRefreshing() {
        api.failing += "servers/manual"
        val viewModel = app.viewModelFactory.create(HelpViewModel::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.isRefreshing.value && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertFalse(viewModel.isRefreshing.value)
        // A failed request leaves the manual null, not an empty manual.
        assertNull(viewModel.serverManual.value)
    }
}
