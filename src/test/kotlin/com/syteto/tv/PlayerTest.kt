package com.syteto.tv

import android.view.WindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A picked release plays (the screen kept on meanwhile): OK pauses; LEFT and RIGHT seek with the pill adding the taps up; DOWN
 * brings the scrub bar, whose target OK seeks to (and OK with none plays again); BACK hides the
 * chrome, BACK again leaves and stores the position, from which the next play resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PlayerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /** The position the chrome shows ("0:15 / 0:30"), in seconds. */
    private fun position(screen: Screen): Int? = screen.texts().firstOrNull { it.contains(" / ") }
        ?.substringBefore(" / ")?.split(":")?.let { (m, s) -> m.toInt() * 60 + s.toInt() }

    @Test
    fun aPickedReleasePlaysPausesSeeksAndTheNextPlayResumesWhereItWasLeft() {
        val (activity, screen) = run.openNightShift()
        openSources(screen)
        assertTrue(screen.waitFor("1. Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().contains("Night Shift at Orbit Station"))
        // The screen stays on while the film plays, and may sleep again once it is paused.
        val screenOn = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        assertTrue(screen.waitUntil { screenOn() })
        assertTrue(screen.pausePlayer())
        assertTrue(screen.waitUntil { !screenOn() })
        assertTrue(screen.waitUntil { position(screen) != null })
        val start = position(screen)!!
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_LEFT").forEach(screen::step)
        assertTrue(screen.texts().contains("+10s"))
        assertTrue(screen.waitUntil { position(screen) == start + 10 })
        listOf("DPAD_DOWN", "DPAD_RIGHT").forEach(screen::step)
        assertEquals(listOf("+0:10"), screen.focusedTexts())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { position(screen) == start + 20 })
        // OK on the scrub bar with no target set plays again.
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        listOf("BACK", "BACK").forEach(screen::step)
        assertTrue(activity.currentRoute() is Route.SourcePicker)
        // The position went to the server on the way out; the release picked again resumes there.
        listOf("wait:2000", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.waitUntil { (position(screen) ?: 0) >= start + 20 })
    }
}
