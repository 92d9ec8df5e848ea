package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A provider's placeholder on a live channel (the stand-in's setPlaceholder: the channel's streams are
 * 12 s clips, each playing from its start) is caught by PlaceholderWatchdog once the picture has gone
 * back to its start twice past the grace period; with no other stream or game carrying it, the player says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LivePlaceholderTest {
    private val run = AppRun().apply { server.setPlaceholder("101") }

    @After
    fun stop() = run.stop()

    @Test
    fun aLoopingChannelIsCalledAPlaceholder() {
        val (_, screen) = run.openLiveTv()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        // About 40 s of the clock, which a loaded machine runs slowly.
        assertTrue(screen.waitUntil(240_000) { "Your provider is showing a placeholder, not the live feed. No other channel is carrying this right now." in screen.texts() })
    }
}
