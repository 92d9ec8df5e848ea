package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A channel picked in the guide is resolved on the server and plays, its lease held by a heartbeat until it is left. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveChannelTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aChannelPickedInTheGuidePlays() {
        val (activity, screen) = run.openHome()
        (listOf("DPAD_UP", "DPAD_UP") + List(5) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Metro News 24"))
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().contains("Metro News 24"))
        assertEquals(listOf(run.server.baseUrl + "/media/live-101.wav"), (activity.currentRoute() as Route.Player).item.sourceUrls)
        // The line's lease is held by its heartbeat while it plays, and given back when the player is left.
        assertTrue(screen.waitUntil { "/api/live/heartbeat" in run.server.served })
        repeat(3) { if (activity.currentRoute() is Route.Player) screen.step("BACK") }
        assertTrue(screen.waitUntil { "/api/live/release" in run.server.served })
    }
}
