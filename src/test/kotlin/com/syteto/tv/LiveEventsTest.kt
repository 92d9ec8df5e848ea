package com.syteto.tv

import android.app.AlarmManager
import android.content.Context
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.TipOffReceiver
import com.syteto.tv.data.TipOffScheduler
import com.syteto.tv.data.liveEventsFetch
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live TV's live events: a game picked from the live search plays the event's stream, resolved on
 * the server; a followed game's tip-off waits on the tip-off card, whose Switch now plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveEventsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aGamePickedInTheLiveSearchPlaysTheEvent() {
        val (activity, screen) = run.openHome()
        (listOf("DPAD_UP", "DPAD_UP") + List(4) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Choose your area"))
        screen.step("BACK")
        assertTrue(screen.waitFor("On now · News"))
        // Up to the header's Live chip, right to Search; the panel lists the games that match.
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        screen.type("harbour")
        assertTrue(screen.waitFor("Games now"))
        screen.step("DPAD_DOWN")
        assertEquals(listOf("Harbour FC vs Valley United"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        // The player opens on the event and plays the stream POST /api/live/events/resolve gives for it.
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().containsAll(listOf("Harbour FC vs Valley United", "Coastal League · 1 channels")))
        val item = (activity.currentRoute() as Route.Player).item
        assertEquals("ev-1", item.eventId)
        assertEquals(listOf(run.server.baseUrl + "/media/live-201.wav"), item.sourceUrls)
        screen.step("BACK")
        assertEquals(Route.LiveTv, activity.currentRoute())
    }

    @Test
    fun aTipOffWaitsOnTheCardAndSwitchNowPlaysTheEvent() {
        val (activity, screen) = run.openHome()
        // Watching a channel: Live TV's first channel on now.
        (listOf("DPAD_UP", "DPAD_UP") + List(4) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Choose your area"))
        screen.step("BACK")
        assertTrue(screen.waitFor("On now · News"))
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Playing"))
        // The tip-off the game's follow stores, for the stand-in's game on now as if it started now;
        // its alarm goes off.
        val game = runBlocking { liveEventsFetch(ApiClient()) }.first { it.eventId == "ev-1" }
        assertTrue(TipOffScheduler.scheduleTipOff(activity, game.copy(startsAt = Instant.now().toString()), false))
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        TipOffReceiver().onReceive(activity, shadowOf(alarms.scheduledAlarms.single().operation).savedIntent)
        assertTrue(screen.waitFor("Watching something else? Switch at tip-off"))
        assertTrue(screen.texts().containsAll(listOf("Switch now", "Keep watching", "Metro News 24")))
        // Up from the player reaches the card; Switch now leaves the channel for the game.
        screen.step("DPAD_UP")
        assertEquals(listOf("Switch now"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.eventId == "ev-1" && screen.texts().contains("Playing") })
        assertEquals(null, activity.pendingRequest.value)
        assertTrue(screen.texts().contains("Harbour FC vs Valley United"))
        assertEquals(listOf(run.server.baseUrl + "/media/live-201.wav"), (activity.currentRoute() as Route.Player).item.sourceUrls)
    }
}
