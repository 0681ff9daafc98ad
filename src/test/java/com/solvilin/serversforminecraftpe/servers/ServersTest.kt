/*
 * Checks the server list and the server card. The tests cover narrowing the list by tag and
 * country, the Play button with and without an app to handle it, and the card's copy, vote,
 * favourite and share. The last test builds the view model directly and polls while it is loading.
 * started drains the queue of started activities and keeps the last one, so each call expects at
 * least one new start.
 */
package com.solvilin.serversforminecraftpe.servers

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.solvilin.serversforminecraftpe.AppTest
import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.screens.servers.ServersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ServersTest : AppTest() {
    /**
     * The join link Play is expected to open for the first listed server, used to register a
     * handler for it.
     */
    private val joinStonegate = "minecraft:?addExternalServer=Stonegate Survival|play.stonegate.example"

    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.last()

    private fun openServers() {
        launch("New add-ons")
        tap("Servers")
        waitFor("All countries")
        waitFor("Stonegate Survival")
    }

    @Test
    fun tagChipAndCountryNarrowTheListAndAllCountriesClearsTheCountry() {
        openServers()
        tap("PvP") // the chip row comes before the rows' own tag labels
        rule.waitUntil(5_000) { !shown("Emerald Isle") }
        assertTrue(shown("Stonegate Survival") && shown("Sky Forge PvP"))
        tap("All countries")
        tap("USA")
        // Picking USA hides Stonegate Survival while Sky Forge PvP stays, so the country filter
        // and the PvP tag apply together.
        rule.waitUntil(5_000) { !shown("Stonegate Survival") }
        assertTrue(shown("Sky Forge PvP"))
        tap("USA")
        tap("All countries")
        waitFor("Stonegate Survival")
        assertFalse(shown("Emerald Isle")) // the tag still narrows
    }

    @Test
    fun playOpensMinecraftOrSaysItIsNotFound() {
        openServers()
        // With activity checking on, Robolectric throws for intents that no activity resolves, so
        // the first Play finds nothing to open.
        shadowOf(app).checkActivities(true)
        tap("Play")
        assertEquals("Minecraft not found", ShadowToast.getTextOfLatestToast())
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(joinStonegate))
        // Registering a handler for exactly this intent lets the second Play start it.
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "game"; name = "game.Main" }
        })
        tap("Play")
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(joinStonegate, view.dataString)
    }

    @Test
    fun cardCopiesLikesOnceTogglesFavouriteAndShares() {
        openServers()
        tap("Stonegate Survival")
        waitFor("About the server")
        tap("play.stonegate.example")
        // The tapped address must reach the clipboard as the first item.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals("play.stonegate.example", clip.toString())
        assertEquals("Скопировано: play.stonegate.example", ShadowToast.getTextOfLatestToast())

        tap("Vote")
        // The API adds one like per like request, so 342 shows that the first vote was sent.
        waitFor("342")
        tap("Vote")
        Thread.sleep(500)
        rule.waitForIdle()
        // The second vote must not count again.
        assertFalse(shown("343"))

        // The icon-only boxes, in order: back, favourite, "+", share.
        val icons = rule.onAllNodes(hasClickAction() and !hasText("", substring = true))
        val dao = app.db.favoriteServerDao()
        icons[1].performClick()
        // Id 1 is the server of this card; the row appears, then goes after the second tap.
        rule.waitUntil(5_000) { runBlocking { dao.get(1) } != null }
        icons[1].performClick()
        rule.waitUntil(5_000) { runBlocking { dao.get(1) } == null }

        // The fourth icon box is share.
        icons[3].performClick()
        rule.waitForIdle()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the shared
        // text.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Stonegate Survival\nplay.stonegate.example\n    Have a look at this server:", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun failingListLeavesItEmptyAndStopsLoading() {
        // The prefix matches every servers path, including countries, so the countries stay null
        // as well as the lists.
        api.failing += "servers"
        val viewModel = app.viewModelFactory.create(ServersViewModel::class.java)
        // Loading is set as soon as the view model is created.
        assertEquals(LoadState.Loading, viewModel.state.value.loadState)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.loadState == LoadState.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(LoadState.Idle, viewModel.state.value.loadState)
        assertTrue(viewModel.state.value.allServers.isEmpty() && viewModel.state.value.servers.isEmpty())
        assertNull(viewModel.countries.value)
    }
}
