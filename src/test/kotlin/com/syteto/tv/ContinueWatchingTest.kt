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

    /** The position the chrome shows ("0:15 / 0:30"), in seconds. */
    private fun position(screen: Screen): Int? = screen.texts().firstOrNull { it.contains(" / ") }
        ?.substringBefore(" / ")?.split(":")?.let { (m, s) -> m.toInt() * 60 + s.toInt() }

    @Test
    fun aFilmLeftPartWayResumesFromHomesContinueWatching() {
        val (activity, screen) = run.openNightShift()
        // Play plays at once (no source picker between).
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        // Paused, so that the film does not run on into its credits (the end card) before it is left; then 10 s on.
        assertTrue(screen.pausePlayer() && screen.waitUntil { position(screen) != null })
        val left = position(screen)!! + 10
        screen.step("DPAD_RIGHT")
        assertTrue(screen.waitUntil { position(screen) == left })
        // Out of the player (BACK hides its chrome, the next leaves and sends the position) and the detail page.
        listOf("BACK", "BACK", "wait:2000", "BACK").forEach(screen::step)
        // Home brings back the card it saved (Trending's); Continue Watching comes in above it.
        assertTrue(screen.waitUntil { screen.focusedTexts().isNotEmpty() })
        assertEquals(Route.Home, activity.currentRoute())
        screen.step("DPAD_UP")
        assertTrue(screen.waitFor("Continue Watching"))
        repeat(2) { if ("RESUME" !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        assertEquals(listOf("Night Shift at Orbit Station", "RESUME", "Night Shift at Orbit Station"), screen.focusedTexts())
        // The card plays at once (ProfileClickCallback: no source picker between).
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing") && screen.waitUntil { position(screen) != null })
        assertTrue(position(screen)!! >= left)
    }
}
