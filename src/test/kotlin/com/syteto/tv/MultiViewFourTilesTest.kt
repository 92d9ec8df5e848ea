package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On a device rated for four tiles and an account with four IPTV lines, Add channel grows the wall
 * to four tiles in a 2 x 2 grid; a fifth is refused with the wall's notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MultiViewFourTilesTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun addChannelFillsAFourTileGrid() {
        highEndDevice()
        run.server.addLines(2)
        val (activity, screen) = run.openHome()
        activity.pushDestination(Route.MultiView)
        // The count shows before the first tile takes the focus: the walks start from a focused tile.
        assertTrue(screen.waitFor("2 of 4 live tiles") && screen.waitUntil { "Sound on" in screen.focusedTexts() })
        for (count in 3..4) {
            screen.toControls()
            assertTrue(screen.focusAlongRow("Add channel"))
            screen.step("DPAD_CENTER")
            assertTrue(screen.waitFor("Add a channel") && screen.waitUntil { screen.focusedTexts() !in controls })
            screen.step("DPAD_CENTER")
            assertTrue(screen.waitFor("$count of 4 live tiles"))
        }
        assertTrue(screen.waitUntil { screen.texts().count { it == "Sound on" } == 1 && !screen.texts().contains("Buffering…") })
        screen.toControls()
        assertTrue(screen.focusAlongRow("Add channel"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("All 4 tiles are in use. Replace one to change channels."))
    }

    private val controls = listOf("Add channel", "Change channel", "Full screen", "Remove", "Save layout").map { listOf(it) }

    /** From a tile down to the controls row, whose tile-count chips stand in the same row (focusAlongRow goes left from them). */
    private fun Screen.toControls() = repeat(4) {
        val focused = focusedTexts()
        if (focused !in controls && focused.singleOrNull()?.endsWith(" tile") != true && focused.singleOrNull()?.endsWith(" tiles") != true) step("DPAD_DOWN")
    }
}
