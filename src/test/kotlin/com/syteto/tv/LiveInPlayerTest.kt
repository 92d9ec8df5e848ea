package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Over a live channel: UP with the chrome hidden tunes the next channel of the live home's lineup
 * (resolved through the live view model), which offers the way back to the one before; the
 * channel list over the picture tunes the channel picked in it; behind the live edge, Go to live plays on from the line's default position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveInPlayerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun playing(activity: MainActivity) = (activity.currentRoute() as? Route.Player)?.item?.title

    @Test
    fun channelUpAndTheChannelListTuneOverThePlayer() {
        val (activity, screen) = run.openLiveTv()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertEquals("Metro News 24", playing(activity))
        // Paused at once, so that the 30 s line does not end (and the live error card take the keys) while they go.
        assertTrue(screen.pausePlayer())
        // The live-edge badge: how far behind the edge (the stand-in's channel is a 30 s file), or LIVE.
        assertTrue(screen.waitUntil { screen.texts().any { it.startsWith("-0:") || it == "LIVE" } })
        listOf("BACK", "DPAD_UP").forEach(screen::step)
        assertTrue(screen.waitUntil { playing(activity) == "City Weather" })
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().contains("Back to Metro News 24"))
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Paused"))
        listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertEquals(listOf("Channels"), screen.focusedTexts())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("City Weather") })
        // Under the lists' heads (EmptyStateText), the game on now on its card (liveEventCardContent): the LIVE badge, its name, its league.
        assertTrue(screen.texts().containsAll(listOf("Guide", "Live now / Games", "LIVE", "Harbour FC vs Valley United", "Coastal League \u00b7 LIVE")))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { playing(activity) == "Stadium One" })
        assertTrue(screen.waitFor("Playing"))
        // Three -10 s back and playing on, behind the live edge: Go to live plays from the line's default position.
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Paused"))
        screen.step("DPAD_DOWN")
        assertEquals(listOf("-10 s"), screen.focusedTexts())
        repeat(3) { screen.step("DPAD_CENTER") }
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { "Go to live" in screen.texts() })
        repeat(6) { if (screen.focusedTexts() != listOf("Go to live")) screen.step("DPAD_RIGHT") }
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        // BACK leaves the player for the live home it was opened from.
        listOf("BACK", "BACK").forEach(screen::step)
        assertEquals(Route.LiveTv, activity.currentRoute())
    }
}
