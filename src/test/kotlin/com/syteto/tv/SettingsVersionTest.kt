package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A title's other version (cut) picked in the settings panel plays, and the panel then checks it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsVersionTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /** [label]'s row is the checked one. */
    private fun checked(screen: Screen, label: String) = screen.texts().let { t -> t.indexOf(label) > 0 && t[t.indexOf(label) - 1] == "\u2713" }

    @Test
    fun anotherVersionPickedInThePanelPlays() {
        // Paper Rockets, the third title of Home's first rail, has two cuts.
        val (_, screen) = run.openHome()
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Fold. Aim. Fly.") && screen.waitFor("More Like This"))
        playPausedWithPanel(screen, "Paper.Rockets.2022.1080p.WEB-DL")
        assertTrue(screen.waitUntil { checked(screen, "Theatrical \u00b7 1080p") })
        repeat(6) { if ("Extended cut \u00b7 1080p" !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { "Sources" !in screen.texts() })
        openPanel(screen)
        assertTrue(screen.waitUntil { checked(screen, "Extended cut \u00b7 1080p") })
    }
}
