package com.syteto.tv

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Episodes on a series' detail page: season tabs and episode cards (Watched, Up Next), then the picked episode's sources, one of which plays. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class EpisodePickerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun sourcesOnASeriesAsksForTheEpisodeThenItsSourcesAndPlaysThePickedOne() {
        val (activity, screen) = run.openQuietValley()
        // S01E01 watched: its card says so, and S01E02 is Up Next.
        run.api("/api/progress", JSONObject().put("tmdb_id", 7001).put("media_type", "tv").put("season", 1).put("episode", 1)
            .put("position", 2880).put("duration", 2880))
        // Sources on the series asks the episode first.
        openSources(screen)
        assertTrue(screen.waitFor("Choose an episode"))
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Season 2", "E1", "Watched", "Up Next", "The Well")) })
        // Focus starts on the selected season's tab (Season 1); the tab below shows Season 2's episodes.
        screen.step("DPAD_DOWN")
        assertTrue(screen.waitUntil { "Thaw" in screen.texts() && "Arrival" !in screen.texts() })
        screen.step("DPAD_UP")
        assertTrue(screen.waitFor("Arrival"))
        listOf("DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        val route = activity.currentRoute() as Route.SourcePicker
        assertEquals(Triple("S01E02 \u00b7 The Well", 1, 2), Triple(route.item.subtitle, route.item.season, route.item.episode))
        assertTrue(route.viaEpisodePicker)
        assertTrue(screen.waitFor("1. Quiet.Valley.2020.S01E02.1080p.WEB-DL"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().containsAll(listOf("Quiet Valley", "S01E02 \u00b7 The Well")))
        // BACK hides the player's chrome, then leaves it; the sources, then the episodes.
        listOf("BACK", "BACK", "BACK").forEach(screen::step)
        assertEquals(Route.Episodes(route.item, true), activity.currentRoute())
    }
}
