package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The player's settings panel lists the title's releases with the playing one NOW PLAYING (and its
 * number and quality above and below them); the other one picked is resolved on the server and
 * plays, and the panel then marks it; subtitles Off is kept on the device as the film's choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsPanelTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private val uhd = "Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL"
    private val hd = "Night.Shift.at.Orbit.Station.2023.1080p.WEB-DL"

    @Test
    fun anotherReleasePickedInThePanelPlays() {
        val (_, screen) = run.openNightShift()
        playPausedWithPanel(screen, uhd)
        assertTrue(screen.waitUntil { nowPlaying(screen) == uhd })
        assertTrue(screen.waitFor(hd))
        // The status and the quality of what plays (SourcesListItem, TrackInfoContent).
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Source 1 of 2", "4K \u00b7 Auto", "#1")) })
        // Down the releases to the other one (the panel's first focus may come after the first key).
        repeat(3) { if (hd !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { "Sources" !in screen.texts() })
        openPanel(screen)
        assertTrue(screen.waitUntil { nowPlaying(screen) == hd })
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Source 2 of 2", "1080p \u00b7 Auto", "#2")) })
        // Subtitles Off is the film's saved choice on the device, which its next play applies.
        repeat(6) { if ("Off" !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        val tracks = RuntimeEnvironment.getApplication().getSharedPreferences("player_tracks", 0)
        assertTrue(screen.waitUntil { tracks.getString("text:movie:5004", null) == "off" })
    }
}

/** The release the panel marks NOW PLAYING (the one named before the tag). */
internal fun nowPlaying(screen: Screen): String? = screen.texts().let { t ->
    t.indexOf("NOW PLAYING").takeIf { it > 0 }?.let { i -> t.subList(0, i).lastOrNull { it.endsWith("WEB-DL") } }
}

/**
 * From a detail page's Sources, the first release ([first]) of the source picker plays; paused, so that the
 * 30 s film does not run into its credits (the end card) while the keys go, the settings panel opens.
 */
internal fun playPausedWithPanel(screen: Screen, first: String) {
    openSources(screen)
    assertTrue(screen.waitFor("1. $first"))
    listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
    assertTrue(screen.waitFor("Playing"))
    assertTrue(screen.pausePlayer())
    openPanel(screen)
}

/** From the paused player, the transport row's Settings opens the settings panel. */
internal fun openPanel(screen: Screen) {
    // The scrub bar, the transport row, then along it to its last button (a key that only woke the chrome is pressed again).
    val buttons = listOf("-10 s", "Play", "+10 s", "Settings")
    repeat(3) { if (screen.focusedTexts().none { it in buttons }) screen.step("DPAD_DOWN") }
    repeat(4) { if (screen.focusedTexts() != listOf("Settings")) screen.step("DPAD_RIGHT") }
    assertEquals(listOf("Settings"), screen.focusedTexts())
    screen.key("DPAD_CENTER")
    assertTrue(screen.waitFor("Sources"))
}
