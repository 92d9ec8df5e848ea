package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A picked release plays; OK pauses, RIGHT seeks; leaving stores the position and the next play resumes there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PlayerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aPickedReleasePlaysPausesSeeksAndTheNextPlayResumesWhereItWasLeft() {
        val (activity, screen) = run.openNightShift()
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("1. Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().contains("Night Shift at Orbit Station"))
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Paused"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertTrue(screen.waitFor("0:2"))
        screen.key("BACK")
        assertTrue(activity.currentRoute() is Route.SourcePicker)
        // The position goes to the server on the way out; the release picked again resolves with it.
        // The first arrow gives the window its focus again, on the first release.
        listOf("wait:2000", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().any { it.startsWith("0:2") })
    }
}
