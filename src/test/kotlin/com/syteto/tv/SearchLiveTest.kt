package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search's live rows: the server's matching channels under LIVE, one played from there; leaving Search for Home clears it; a game under GAMES NOW plays its event (EventHandler). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchLiveTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aChannelOrGameFoundBySearchPlaysFromItsRowAndLeavingClearsTheSearch() {
        val (activity, screen) = run.openSearch()
        screen.type("news")
        assertTrue(screen.waitFor("City Weather"))
        assertTrue(screen.texts().containsAll(listOf("LIVE", "Metro News 24", "Morning Briefing")))
        // Down from the field: the Ask button, then the first channel.
        listOf("DPAD_DOWN", "DPAD_DOWN").forEach(screen::step)
        assertTrue("Metro News 24" in screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertEquals("Metro News 24", (activity.currentRoute() as Route.Player).item.title)
        // BACK hides the player's chrome, BACK again leaves it.
        listOf("BACK", "BACK").forEach(screen::step)
        assertTrue(screen.waitFor("City Weather"))
        listOf("BACK", "BACK").forEach(screen::step)
        assertEquals(Route.Home, activity.currentRoute())
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Keep typing to search"))
        // The field takes the focus once Search has laid out: type as soon as it has it.
        assertTrue(screen.waitUntil { runCatching { screen.type("harbour") }.isSuccess })
        assertTrue(screen.waitFor("GAMES NOW"))
        // Down past the Ask button to the game's card in the tree's rail (LiveRailItemContent): its teams and LIVE.
        repeat(3) { if ("Harbour FC vs Valley United" !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        assertTrue("LIVE" in screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.eventId == "ev-1" })
    }
}
