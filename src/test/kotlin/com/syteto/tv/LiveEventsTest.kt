package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live TV's live events: a game picked from the live search plays the event's stream, resolved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveEventsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aGamePickedInTheLiveSearchPlaysTheEvent() {
        val (activity, screen) = run.openLiveTv()
        // Up to the header's Live chip, right to Search; the panel lists the games that match.
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        // The server's search index still warms for two answers: SearchRefreshJob asks again (its two retries).
        run.server.warmLiveSearch(2)
        screen.type("harbour")
        // The server's third answer (GET /api/live/search) comes a moment later: its game row, then Down.
        assertTrue(screen.waitFor("Games now") && screen.waitFor("Harbour FC vs Valley United"))
        screen.step("DPAD_DOWN")
        assertEquals(listOf("Harbour FC vs Valley United"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        // The player opens on the event and plays the stream POST /api/live/events/resolve gives for it.
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().containsAll(listOf("Harbour FC vs Valley United", "Coastal League · 1 channels")))
        val item = (activity.currentRoute() as Route.Player).item
        assertEquals("ev-1", item.eventId)
        assertEquals(listOf(run.server.baseUrl + "/media/live-201.wav"), item.sourceUrls)
        // BACK hides the player's chrome, the second leaves.
        listOf("BACK", "BACK").forEach(screen::step)
        assertEquals(Route.LiveTv, activity.currentRoute())
    }
}
