package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Play on a series' detail page: the episode picker, then the picked episode's sources, one of which plays. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class EpisodePickerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun playOnASeriesAsksForTheEpisodeThenItsSourcesAndPlaysThePickedOne() {
        val (activity, screen) = run.openQuietValley()
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Choose an episode"))
        assertTrue(screen.waitFor("Season 2"))
        listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        val route = activity.currentRoute() as Route.SourcePicker
        assertEquals(Triple("S01E02", 1, 2), Triple(route.item.subtitle, route.item.season, route.item.episode))
        assertTrue(route.viaEpisodePicker)
        assertTrue(screen.waitFor("1. Quiet.Valley.2020.S01E02.1080p.WEB-DL"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().containsAll(listOf("Quiet Valley", "S01E02")))
        // BACK hides the player's chrome, then leaves it; the sources, then the episodes.
        listOf("BACK", "BACK", "BACK").forEach(screen::step)
        assertEquals(Route.Episodes(route.item, true), activity.currentRoute())
    }
}
