package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The quality upgrade (StreamQualityUpgrader): on a 4K display (3840 x 2160), the film's 1080p release
 * picked in the source picker gives way, 45 s on, to the 4K release the server's enrichment offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xxxhdpi")
class QualityUpgradeTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun onA4kDisplayThePicked1080pReleaseGivesWayToThe4kOne() {
        val (_, screen) = run.openNightShift()
        val hd = "Night.Shift.at.Orbit.Station.2023.1080p.WEB-DL"
        playPaused1080p(screen, hd)
        openPanel(screen)
        assertTrue(screen.waitUntil { nowPlaying(screen) == hd })
        assertTrue(screen.waitUntil(90_000) { nowPlaying(screen) == "Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL" })
    }
}

/** From Night Shift's Sources, its second release ([hd], the 1080p one) plays, paused. */
internal fun playPaused1080p(screen: Screen, hd: String) {
    openSources(screen)
    assertTrue(screen.waitFor("2. $hd"))
    repeat(3) { if (screen.focusedTexts().firstOrNull() != "2. $hd") screen.step("DPAD_DOWN") }
    screen.step("DPAD_CENTER")
    assertTrue(screen.waitFor("Playing"))
    assertTrue(screen.pausePlayer())
}
