/*
 * Plays Night Shift's first release and seeks forward until the end card asks for a rating. The
 * test then presses the focused Thumbs up and reads the rating back from the server's API.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** At a film's credits the end card asks for a rating; thumbs up reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class RatingTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun thumbsUpOnTheEndCardIsStoredOnTheServer() {
        val (_, screen) = run.openNightShift()
        openSources(screen)
        assertTrue(screen.waitFor("1. Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        // Two RIGHT seeks bring playback to the point where the end card shows, with Thumbs up
        // taking focus.
        listOf("DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertTrue(screen.waitFor("Did you enjoy Night Shift at Orbit Station?"))
        assertEquals(listOf("Thumbs up"), screen.focusedTexts())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { "Thumbs up" !in screen.texts() })
        // Polls /api/rating/movie/5004 through a new ApiClient until its rating field reads 1, the
        // value the thumbs up is stored as.
        assertTrue(screen.waitUntil { runBlocking { ApiClient().requestJson("/api/rating/movie/5004").optInt("rating") } == 1 })
    }
}
