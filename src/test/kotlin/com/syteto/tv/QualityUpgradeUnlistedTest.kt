package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The quality upgrade (StreamQualityUpgrader) to a URL the stream list does not hold yet: on a 4K display, the
 * picked 1080p release (the list's first) gives way to the 4K one the enrichment offers at another address.
 * Its own class, as a second playback in QualityUpgradeTest's process leaves the next run's app blank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xxxhdpi")
class QualityUpgradeUnlistedTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theUpgradeAtAnUnlistedAddressPlaysAfterTheFirstListedRelease() {
        run.server.upgradeElsewhere = true
        val (_, screen) = run.openNightShift()
        val hd = "Night.Shift.at.Orbit.Station.2023.1080p.WEB-DL"
        playPaused1080p(screen, hd)
        // 45 s on, the 4K release is fetched from the address the enrichment named.
        assertTrue(screen.waitUntil(90_000) { run.server.served.any { it.endsWith("-2160p-late.wav") } })
    }
}
