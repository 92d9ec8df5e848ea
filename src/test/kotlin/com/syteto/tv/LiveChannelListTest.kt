package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live TV's Browse all: the channels by category (now and next on each), a search over them (its status row when the server fails), and a played channel listed under Recent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveChannelListTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun browseAll(screen: Screen, firstCategory: String) {
        // The header's Browse all chip (Live, Search, Guide, Browse all).
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.focusedTexts().contains(firstCategory) })
    }

    @Test
    fun aCategoryListsItsChannelsAndAPlayedOneIsRecent() {
        val (activity, screen) = run.openLiveTv()
        browseAll(screen, "Top Channels")
        // The games above (RowItemContent): the one still to come shows its start (PostPlayOverlays.EpgReminderRow).
        assertTrue(screen.waitUntil { screen.texts().any { it.startsWith("City League · Starts ") } })
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("News · 2 channels"))
        // Now and next come with the refresh, which retries every ten seconds of the app's clock until it has them
        // (on a loaded machine that clock moves slower than the real time waitFor counts).
        assertTrue(screen.waitFor("Forecast Hour  ·  Next: Storm Tracker", 60_000))
        assertTrue("Stadium One" !in screen.texts())
        // Up past the categories and the games on now to the search field.
        repeat(5) { if ("Search channels" !in screen.focusedTexts()) screen.step("DPAD_UP") }
        screen.type("weather")
        assertTrue(screen.waitFor("Results for “weather” · 1 channel"))
        // BACK clears the search (LiveTvActions kind 3) and puts the focus back on its field.
        screen.step("BACK")
        assertTrue(screen.waitFor("News · 2 channels") && screen.waitUntil { "Search channels" in screen.focusedTexts() })
        screen.type("weather")
        assertTrue(screen.waitFor("Results for “weather” · 1 channel"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertEquals("City Weather", (activity.currentRoute() as Route.Player).item.title)
        listOf("BACK", "BACK").forEach(screen::step)
        assertTrue(screen.waitFor("On now · News"))
        // The played channel heads the categories as Recent.
        browseAll(screen, "Recent")
        // With the server gone, a search's status row (searchStatusItem) says so above the local matches.
        run.server.stop()
        repeat(5) { if ("Search channels" !in screen.focusedTexts()) screen.step("DPAD_UP") }
        screen.type("weather")
        assertTrue(screen.waitFor("Search temporarily unavailable. Try again."))
        assertTrue("City Weather · News" in screen.texts())
    }
}
