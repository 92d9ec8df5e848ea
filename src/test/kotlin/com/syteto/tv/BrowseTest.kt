package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's Movies: the server's films in rails (Popular, then one per genre); OK on one opens its detail page, BACK returns to the rails kept in memory. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class BrowseTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun moviesShowsTheFilmsInRailsAndOkOpensTheDetail() {
        val (activity, screen) = run.openHome()
        // The side bar: the profile, Search, Home, then Movies.
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.Browse("Movies"), activity.currentRoute())
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("Popular", "Drama", "Paper Rockets", "Harbour Lights")))
        // Films only: the series is not on the page.
        assertFalse(texts.contains("Quiet Valley"))
        // The first rail's first film takes the focus.
        assertTrue(screen.waitUntil { screen.focusedTexts().firstOrNull() == "Night Shift at Orbit Station" })
        // The second film is opened.
        screen.step("DPAD_RIGHT")
        val opened = screen.focusedTexts().first()
        screen.step("DPAD_CENTER")
        assertEquals(opened, (activity.currentRoute() as Route.Detail).item.title)
        // With the server gone, the page's refetch fails: its rails come back from memory (MediaListCache).
        run.server.stop()
        screen.step("BACK")
        assertEquals(Route.Browse("Movies"), activity.currentRoute())
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        assertTrue(screen.texts().contains("Harbour Lights"))
        // The card that opened the page takes the focus again.
        assertTrue(screen.waitUntil { screen.focusedTexts().firstOrNull() == opened })
    }
}
