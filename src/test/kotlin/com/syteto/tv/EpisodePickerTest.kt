package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Episodes on a series' detail page: the episode picker, then the picked episode's sources. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class EpisodePickerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun playOnASeriesAsksForTheEpisodeThenItsSources() {
        val (activity, screen) = run.openQuietValley()
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Choose an episode"))
        assertTrue(screen.waitFor("Season 2"))
        // Focus starts on the selected season's tab (Season 1).
        listOf("DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        val route = activity.currentRoute() as Route.SourcePicker
        assertEquals(Triple("S01E02", 1, 2), Triple(route.item.subtitle, route.item.season, route.item.episode))
        assertTrue(route.viaEpisodePicker)
        screen.key("BACK")
        assertEquals(Route.Episodes(route.item, true), activity.currentRoute())
    }
}
