package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search's title grid: a title the server marks as a replay carries the REPLAY badge and comes after the others (ParseResultsPage). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchReplayTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aReplayTitleShowsItsBadgeAfterTheOtherTitles() {
        val (_, screen) = run.openSearch()
        // Thriller, by popularity: Night Shift at Orbit Station, The Copper Key (the stand-in's replay), Last Train to Marlow.
        screen.type("thriller")
        assertTrue(screen.waitFor("The Copper Key"))
        assertTrue(screen.waitFor("REPLAY"))
        val titles = listOf("Night Shift at Orbit Station", "Last Train to Marlow", "The Copper Key", "REPLAY")
        assertEquals(titles, screen.texts().filter { it in titles })
    }
}
