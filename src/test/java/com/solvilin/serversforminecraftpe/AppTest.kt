/*
 * Base for Robolectric app tests. Each test starts a local ApiServer and passes its base URL to
 * the app through a system property. launch then starts MainActivity, and waitFor, shown and tap
 * find nodes by text. The 400x800dp screen at xhdpi is 800x1600 pixels.
 */
package com.solvilin.serversforminecraftpe

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.solvilin.serversforminecraftpe.stubs.ApiServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starts the API stand-in, points the app at it, and launches MainActivity as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
abstract class AppTest {
    /**
     * An empty rule, because ActivityScenario, not the rule, launches the activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    val api = ApiServer()
    lateinit var scenario: ActivityScenario<MainActivity>
    val app: App get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startApi() {
        api.start()
        System.setProperty("api.url", api.baseUrl)
    }

    @After
    fun stopApi() {
        // A test that never launched has no scenario to close.
        if (::scenario.isInitialized) scenario.close()
        api.stop()
        System.clearProperty("api.url")
    }

    /** Launches the app, past the age screen unless [firstLaunch], and waits for [shows]. */
    fun launch(shows: String, firstLaunch: Boolean = false, serverId: Int? = null) {
        // Saving the first-launch flag before starting skips the age screen.
        if (!firstLaunch) LocalPrefsDataSource(app).run { saveBool(IS_NOT_FIRST, true) }
        val intent = Intent(app, MainActivity::class.java)
        serverId?.let { intent.putExtra(MainActivity.SERVER_ID, it) }
        scenario = ActivityScenario.launch(intent)
        waitFor(shows)
    }

    /**
     * waitUntil fails the test if no node contains the text within the timeout, 20 seconds by
     * default.
     */
    fun waitFor(text: String, timeout: Long = 20_000) = rule.waitUntil(timeout) {
        rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun shown(text: String) =
        rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    fun tap(text: String) {
        // Taps the first match, matching substrings in the unmerged tree, then waits for idle.
        rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).onFirst().performClick()
        rule.waitForIdle()
    }
}
