package com.syteto.tv

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A series played part-way (the stand-in holds ten minutes of S01E02): its page offers Resume on that
 * episode and Start over, which saves the position back to 0 before the episode plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ResumeTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun resumeAndStartOverOnASeriesPlayedPartWay() {
        val (activity, screen) = run.openHome()
        run.api("/api/progress", JSONObject().put("tmdb_id", 7001).put("media_type", "tv").put("season", 1).put("episode", 2)
            .put("position", 600).put("duration", 2880))
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("S01E02 \u00b7 The Well \u00b7 Resume"))
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Resume") })
        screen.step("DPAD_RIGHT")
        assertEquals(listOf("Start over"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        // The episode plays at once, from the start.
        assertTrue(screen.waitUntil { activity.currentRoute() is Route.Player })
        val item = (activity.currentRoute() as Route.Player).item
        assertEquals(Triple("Quiet Valley", 1, 2), Triple(item.title, item.season, item.episode))
        val progress = run.api("/api/series/7001/progress").getJSONArray("items").getJSONObject(0)
        assertEquals(0, progress.getInt("position_seconds"))
    }
}
