/*
 * Runs the app's start flow against the test API and checks each branch it can take. It checks
 * that the splash stays up until the startup data loads and that a newer API version leads to the
 * update screen. It also checks that the age screen shows only until its answer is stored, that
 * texts come from the API locale, that server deep links work and when an ad is asked for. Tests
 * that change the API's answers or stored flags do so before launch.
 */
package com.solvilin.serversforminecraftpe

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class StartTest : AppTest() {
    private val home = "New add-ons"

    @Test
    fun splashUntilAdsLocaleAndInfoAreReadyThenHome() {
        launch("Servers for Minecraft PE")
        waitFor(home)
        // The splash title must be gone, so home replaces the splash rather than being drawn over
        // it.
        assertFalse(shown("Servers for Minecraft PE"))
    }

    @Test
    fun infoFailingKeepsTheSplash() {
        // Failing entries match as path prefixes, so every request under "info" gets a 500 answer.
        api.failing += "info"
        launch("Servers for Minecraft PE")
        // Nothing should change here, so there is no text to wait for; a fixed pause gives startup
        // time to move on wrongly before the checks.
        Thread.sleep(3000)
        rule.waitForIdle()
        assertTrue(shown("Servers for Minecraft PE"))
        assertFalse(shown(home))
    }

    @Test
    fun newerVersionFromTheApiShowsTheNewVersionScreen() {
        // The info answer then reports version 2 in place of the value from its data file.
        api.latestVersion = 2
        launch("A new version is available")
        assertFalse(shown(home))
    }

    @Test
    fun ageScreenOnFirstLaunchOnly() {
        launch("Age check", firstLaunch = true)
        tap("I am 12 or older")
        waitFor(home)
        // The age answer is stored under IS_NOT_FIRST; the false default makes the check fail if
        // nothing was written.
        assertTrue(LocalPrefsDataSource(app).run { bool(IS_NOT_FIRST, false) })
        scenario.close()
        // firstLaunch is set again, but the stored flag must still skip the age screen.
        launch(home, firstLaunch = true)
        assertFalse(shown("Age check"))
    }

    @Test
    fun textsComeFromTheApiLocaleWithBundledFallback() {
        launch("Age check", firstLaunch = true) // the API's text, bundled: "Before you start"
        assertFalse(shown("Before you start"))
        assertTrue(shown("I am 12 or older")) // "accept" is not in the API's locale
        scenario.close()
        api.failing += "locale" // the texts stored by the first launch stay
        launch("Age check", firstLaunch = true)
        assertFalse(shown("Before you start"))
    }

    @Test
    fun deepLinkOpensTheServersCard() {
        launch("Emerald Isle", serverId = 2)
        waitFor("About the server")
        assertFalse(shown(home))
        scenario.close()
        launch(home, serverId = 999) // no such server: home, as without an id
    }

    @Test
    fun everyThirdPageChangeAsksForAnAd() {
        launch(home)
        // Trace: Servers is change 1, back is change 2 and no ad is logged; the next Servers tap
        // is change 3 and must log exactly one "show 3 " line.
        fun ads() = ShadowLog.getLogsForTag("Appodeal").count { it.msg.startsWith("show 3 ") }
        tap("Servers")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor(home)
        assertEquals(0, ads())
        tap("Servers")
        rule.waitForIdle()
        assertEquals(1, ads())
    }
}
