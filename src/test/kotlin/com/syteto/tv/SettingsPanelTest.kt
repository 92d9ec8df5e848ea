package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's settings panel lists the title's releases with the playing one NOW PLAYING; the
 * other one picked is resolved on the server and plays, and the panel then marks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsPanelTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private val uhd = "Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL"
    private val hd = "Night.Shift.at.Orbit.Station.2023.1080p.WEB-DL"

    /** The release the panel marks NOW PLAYING (the one named before the tag). */
    private fun nowPlaying(screen: Screen): String? = screen.texts().let { t ->
        t.indexOf("NOW PLAYING").takeIf { it > 0 }?.let { i -> t.subList(0, i).lastOrNull { it.endsWith("WEB-DL") } }
    }

    private fun openPanel(screen: Screen) {
        // The scrub bar, the transport row, then along it to its last button (a key that only woke the chrome is pressed again).
        val buttons = listOf("-10 s", "Play", "+10 s", "Settings")
        repeat(3) { if (screen.focusedTexts().none { it in buttons }) screen.step("DPAD_DOWN") }
        repeat(4) { if (screen.focusedTexts() != listOf("Settings")) screen.step("DPAD_RIGHT") }
        assertEquals(listOf("Settings"), screen.focusedTexts())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("SWITCH SOURCE"))
    }

    @Test
    fun anotherReleasePickedInThePanelPlays() {
        val (_, screen) = run.openNightShift()
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("1. $uhd"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        // Paused, so that the 30 s film does not run into its credits (the end card) while the keys go.
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Paused"))
        openPanel(screen)
        assertTrue(screen.waitUntil { nowPlaying(screen) == uhd })
        assertTrue(screen.waitFor(hd))
        // Down the releases to the other one (the panel's first focus may come after the first key).
        repeat(3) { if (hd !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { "SWITCH SOURCE" !in screen.texts() })
        openPanel(screen)
        assertTrue(screen.waitUntil { nowPlaying(screen) == hd })
    }
}
