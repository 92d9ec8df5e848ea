package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A game on now, picked in the live home's games rail, plays (PlayTileHandler); one still to come opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class GamesRailTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theGameOnNowPlaysAndTheNextOpensItsDetails() {
        val (activity, screen) = run.openLiveTv()
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Remind me"))
        assertEquals(Route.LiveTv, activity.currentRoute())
        listOf("BACK", "DPAD_LEFT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        assertEquals("ev-1", (activity.currentRoute() as Route.Player).item.eventId)
    }
}
