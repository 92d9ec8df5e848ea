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

/** A followed game's tip-off while the app runs: it waits on the tip-off card, whose Switch now plays the game. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TipOffTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aTipOffWaitsOnTheCardAndSwitchNowPlaysTheEvent() {
        val (activity, screen) = run.openLiveTv()
        // The tip-off the game's follow stores, for the stand-in's game on now as if it started now;
        // its alarm goes off.
        val game = runBlocking { liveEventsFetch(ApiClient()) }.first { it.eventId == "ev-1" }
        assertTrue(TipOffScheduler.scheduleTipOff(activity, game.copy(startsAt = Instant.now().toString()), false))
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        TipOffReceiver().onReceive(activity, shadowOf(alarms.scheduledAlarms.single().operation).savedIntent)
        assertTrue(screen.waitFor("Watching something else? Switch at tip-off"))
        assertTrue(screen.texts().containsAll(listOf("Switch now", "Keep watching", "Games & events")))
        // Up to the header, left to the card's Switch now, which plays the game.
        listOf("DPAD_UP", "DPAD_LEFT").forEach(screen::step)
        assertEquals(listOf("Switch now"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.eventId == "ev-1" && screen.texts().contains("Playing") })
        assertEquals(null, activity.pendingRequest.value)
        assertTrue(screen.texts().contains("Harbour FC vs Valley United"))
        assertEquals(listOf(run.server.baseUrl + "/media/live-201.wav"), (activity.currentRoute() as Route.Player).item.sourceUrls)
    }
}
