/*
 * Checks the home screen and the category browser against the API's data. The tests cover loading
 * and reloading the strips, keeping the shown state when a reload fails, drawer navigation with
 * back, category tabs with paging, and the one- or two-column layouts. The helpers find drawer
 * entries by their Tab role, compare row positions by their top edge, and scroll the one vertical
 * list. until waits for Compose to go idle before every check.
 */
package com.solvilin.serversforminecraftpe.home

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.solvilin.serversforminecraftpe.AppTest
import com.solvilin.serversforminecraftpe.LoadState
import com.solvilin.serversforminecraftpe.screens.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class HomeTest : AppTest() {
    private fun drawerItem(label: String) =
        hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /**
     * The top edge in root coordinates shows whether two items share a row.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Scrolls the add-on list (or grid) of the category browser to [index]. */
    private fun scrollTo(index: Int) = rule.onNode(
        hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
    ).performScrollToIndex(index)

    private fun until(condition: () -> Boolean) = rule.waitUntil(20_000) { rule.waitForIdle(); condition() }

    @Test
    fun homeShowsStripsFromTheApiAndPullToRefreshReloads() {
        // Home's first load gets no root categories, so the add-on strips stay empty.
        api.failing += "categories/root"
        launch("Home")
        // The log under this tag shows the failed request has been made.
        until { ShadowLog.getLogsForTag("getRootCategories").isNotEmpty() }
        assertFalse(shown("Better Torches"))
        api.failing.clear()
        // A pull during the first load is ignored, so pull until home has reloaded.
        until { rule.onRoot().performTouchInput { swipeDown(startY = centerY / 2, endY = bottom) }; shown("Better Torches") }
        // The strips come from the root categories, each with up to five newest add-ons of its
        // tree, and the servers come from the five with the most likes.
        assertTrue(shown("Mods") && shown("Sky Forge PvP")) // a root category's strip, the top server
    }

    @Test
    fun failedReloadKeepsWhatHomeShowed() {
        launch("Better Torches")
        val vm = app.viewModelFactory.create(HomeViewModel::class.java)
        until { vm.state.value.rootCategory != null }
        val shownBefore = vm.state.value
        // Every request home makes fails, so the reload gets nothing new.
        api.failing += listOf("categories/root", "servers/top", "info")
        vm.getData()
        // getData sets Loading at once, before any answer comes.
        assertEquals(LoadState.Loading, vm.state.value.loadState)
        until { vm.state.value.loadState == LoadState.Idle }
        // Comparing the whole state shows the failed reload left every field as before, with the
        // load state back at Idle.
        assertEquals(shownBefore, vm.state.value)
    }

    @Test
    fun drawerItemNavigatesAndTheDrawerCloses() {
        launch("Better Torches")
        rule.onNodeWithContentDescription("Drawer Open Menu").performClick()
        rule.onNode(drawerItem("Servers")).performClick()
        waitFor("All countries")
        rule.onNodeWithContentDescription("Drawer Open Menu").performClick()
        rule.onNode(drawerItem("Search")).performClick()
        rule.waitUntil(5_000) { !shown("All countries") }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("All countries")
        // After navigating, the drawer must be closed, and it must stay closed after going back.
        rule.onNode(drawerItem("Favourites")).assertIsNotDisplayed()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Better Torches")
        rule.onNode(drawerItem("Favourites")).assertIsNotDisplayed()
    }

    @Test
    fun categoryTabsAndTheNextPageAtTheEnd() {
        launch("Better Torches")
        tap("Mods")
        waitFor("WEAPONS")
        assertTrue(shown("FURNITURE"))
        waitFor("Throwing Stars")
        assertTrue(top("Better Torches") < top("Throwing Stars")) // one column
        // The API sends ten add-ons a page, so nearing the end of the first page must fetch page
        // 2.
        scrollTo(9)
        waitFor("Modern Kitchen") // the first of page 2
        scrollTo(13)
        waitFor("Laser Swords")
    }

    @Test
    fun skinsAreShownTwoPerRow() {
        launch("Better Torches")
        tap("Skins")
        waitFor("GIRLS")
        waitFor("Space Cadet")
        // An equal top edge puts the two skins in one row; a different one puts Zombie King on the
        // next row.
        assertEquals(top("Astronaut"), top("Space Cadet"))
        assertNotEquals(top("Astronaut"), top("Zombie King"))
    }

    @Test
    fun newAddonsListsTheNewestOfEveryCategory() {
        launch("Better Torches")
        tap("New add-ons")
        waitFor("NEW ADD-ONS")
        waitFor("One Chunk") // a map, after three mods
        // Index 4 is past the three mods and the map, so the next item comes into view.
        scrollTo(4)
        waitFor("Astronaut") // then a skin
    }
}
