package com.syteto.tv

import android.app.AlarmManager
import android.content.Context
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pre-game card of a game still to come: Switch automatically stores its tip-off and arms the alarm at its start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TipOffSwitchTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun switchAutomaticallyArmsTheGamesTipOff() {
        val (activity, screen) = run.openLiveTv()
        // The games rail's second game starts later: its details' Remind me opens the card.
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Remind me"))
        listOf("DPAD_UP", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Switch at tip-off"))
        assertEquals(listOf("Switch automatically"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("We'll switch when it starts"))
        val stored = JSONObject(activity.getSharedPreferences("tip_off", Context.MODE_PRIVATE).getString("ev-2", null)!!)
        assertTrue(stored.getBoolean("auto"))
        val alarm = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        assertEquals(stored.getLong("start"), alarm.triggerAtTime)
    }
}
