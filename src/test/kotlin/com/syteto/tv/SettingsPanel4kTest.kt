package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings panel's quality of what plays while the picture's height is not known yet (the stand-in's media
 * are sound only): a release labelled "4K" rather than "2160p" reads 4K. Its own class, as a second playback in
 * SettingsPanelTest's process leaves the next run's app blank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsPanel4kTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aReleaseLabelled4kShowsAs4kWhileItsPictureHeightIsUnknown() {
        run.server.setQualities("movie:5004", "4K", "1080p")
        val labelled4k = "Night.Shift.at.Orbit.Station.2023.4K.WEB-DL"
        val (_, screen) = run.openNightShift()
        playPausedWithPanel(screen, labelled4k)
        assertTrue(screen.waitUntil { nowPlaying(screen) == labelled4k })
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Source 1 of 2", "#1")) })
        assertTrue(screen.waitUntil { "4K \u00b7 Auto" in screen.texts() })
    }
}
