/*
 * Opens the newest add-on's page from home and checks its statistics, recommendations, favourite
 * toggle, download, retry and more-apps tiles. The helpers read back what the app did. viewIntents
 * drains the view activities started so far, favourite reads the stored row for add-on 33, and
 * file is where the download should land. Draining consumes the queue, so each later call sees
 * only the activities started since the one before it.
 */
package com.solvilin.serversforminecraftpe.addon

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import com.solvilin.serversforminecraftpe.AppTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class AddonTest : AppTest() {
    /**
     * Uses the external files folder, or filesDir when there is none; 33 matches the id
     * favourite() looks up.
     */
    private val file get() = File(app.getExternalFilesDir(null) ?: app.filesDir, "33.mcaddon")

    /** Home, then the newest mod's tile: Better Torches (61 downloads, 45 favourites). */
    private fun openAddon() {
        launch("Better Torches")
        tap("Better Torches")
        waitFor("You may also like")
    }

    private fun scrollTap(text: String) {
        // The unmerged tree finds text inside merged tiles, and the first match is taken because a
        // name can appear more than once; the list is scrolled so that the tap lands on screen.
        rule.onAllNodesWithText(text, useUnmergedTree = true).onFirst().performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun button(icon: String) {
        rule.onAllNodesWithContentDescription(icon).onFirst().performClick()
        rule.waitForIdle()
    }

    /**
     * generateSequence stops at the first null, so this empties the queue of started activities.
     */
    private fun viewIntents() = generateSequence { shadowOf(app).nextStartedActivity }
        .filter { it.action == Intent.ACTION_VIEW }.toList()

    /**
     * first() takes the flow's current value, which is null while nothing is stored.
     */
    private fun favourite() = runBlocking { app.db.favoriteAddonDao().get("33").first() }

    /** FileProvider keeps its roots for the process, while each test's app has new folders. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Test
    fun pageShowsNameStatisticsAndRecommendationsAndOpensOne() {
        openAddon()
        assertTrue(shown("61") && shown("45") && shown("a fan-made mod pack"))
        waitFor("Magic Wands")
        scrollTap("Magic Wands")
        waitFor("902")
        assertFalse(shown("61"))
    }

    @Test
    fun heartStoresTheFavouriteAndTheCountFollowsTheApi() {
        openAddon()
        button("ic_favorite")
        // Each tap sends a favorites increment or decrement to the API: 45 goes to 46, then back
        // to 45, and the API never lets it drop below 0.
        waitFor("46")
        // The database row is written apart from the count, so each change is waited for on its
        // own.
        rule.waitUntil(5_000) { favourite() != null }
        button("ic_favorite")
        waitFor("45")
        rule.waitUntil(5_000) { favourite() == null }
    }

    @Test
    fun downloadStoresTheFileOpensItAndCountsAsLoadedLater() {
        openAddon()
        tap("Download")
        waitFor("Open")
        assertTrue(file.length() > 0)
        // The API's download counter goes from 61 to 62.
        waitFor("62") // posted after the file is opened
        // The URI is built from the file provider authority, its external_files root and the file
        // name.
        assertEquals(listOf("content://com.solvilin.serversforminecraftpe.fileprovider/external_files/33.mcaddon"),
            viewIntents().map { it.dataString })
        tap("Open")
        // The earlier intent was already drained, so exactly one new one means Open started the
        // file once.
        assertEquals(1, viewIntents().size)
        button("ic_back")
        rule.waitUntil(5_000) { !shown("You may also like") }
        tap("Better Torches")
        waitFor("Open")
        // After going back and reopening the add-on, the file on disk makes the page offer Open in
        // place of Download.
        assertFalse(shown("Download"))
    }

    @Test
    fun failingDownloadOffersRetry() {
        // Every request under "files" fails, so the download gets a 500 answer.
        api.failing += "files"
        openAddon()
        tap("Download")
        waitFor("Retry")
        assertFalse(file.exists())
        assertTrue(viewIntents().isEmpty())
        // Clearing the failures lets the retried download succeed.
        api.failing.clear()
        tap("Retry")
        waitFor("Open")
        assertTrue(file.exists())
    }

    @Test
    fun moreAppsTilesComeFromTheApiAndOpenTheStorePage() {
        openAddon()
        waitFor("Skin Studio")
        assertTrue(shown("Map Explorer"))
        scrollTap("Map Explorer")
        // single() requires exactly one view intent, the store page of the tapped tile.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", viewIntents().single().dataString)
    }
}
