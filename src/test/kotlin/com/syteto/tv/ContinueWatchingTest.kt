package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A film left part-way shows on Home as a RESUME card in Continue Watching, which plays it from where it was left. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ContinueWatchingTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aFilmLeftPartWayResumesFromHomesContinueWatching() {
        val (activity, screen) = run.openNightShift()
        listOf("DPAD_DOWN", "DPAD_CENTER", "wait:2000", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertTrue(screen.waitFor("0:2"))
        // Out of the player (the position goes to the server), the source picker and the detail page.
        listOf("BACK", "wait:2000", "BACK", "BACK").forEach(screen::step)
        assertTrue(screen.waitFor("Continue Watching"))
        assertEquals(Route.Home, activity.currentRoute())
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN").forEach(screen::step)
        assertEquals(listOf("Night Shift at Orbit Station", "RESUME", "Night Shift at Orbit Station"), screen.focusedTexts())
        listOf("DPAD_CENTER", "wait:2000", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().any { it.startsWith("0:2") })
    }
}
