/*
 * Runs TipOffScheduler against Robolectric's shadow AlarmManager and the "tip_off" preferences it
 * writes, then fires TipOffReceiver with the alarm's saved intent and EpgReminderBootReceiver with
 * a boot intent. The scheduler keeps one JSON entry per event id, and the boot test re-arms from
 * entries written straight into those preferences.
 */
package com.syteto.tv.data

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipOffSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each read fetches the current shadow and preferences.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val prefs get() = context.getSharedPreferences("tip_off", Context.MODE_PRIVATE)

    /**
     * Only the event id and the start text vary between cards; every other slot is a fixed empty
     * value.
     */
    private fun card(id: String?, startsAt: String?) = LiveEventCard(
        "Harbour FC v City", null, "upcoming", startsAt, 0, emptyList(), null, id, null, null, null, null,
        null, null, null, null, null, emptyList(), null, null, null, null, null, null, null, null, null, null,
        null, null, null,
    )

    @Test
    fun aTipOffAlarmPostsTheEventAndHandsItToTheApp() {
        // A card without an id and one whose start does not parse are both refused, so the next
        // call's alarm is the only one scheduled.
        assertFalse(TipOffScheduler.scheduleTipOff(context, card(null, "2030-01-01T20:00:00Z"), true))
        assertFalse(TipOffScheduler.scheduleTipOff(context, card("ev-1", "tonight"), true))
        assertTrue(TipOffScheduler.scheduleTipOff(context, card("ev-1", "2030-01-01T20:00:00Z"), false))
        val alarm = alarms.scheduledAlarms.single()
        // The trigger is the start instant expressed in epoch milliseconds.
        assertEquals(1_893_528_000_000L, alarm.triggerAtTime)
        // The false passed above is stored as "auto" in the event's entry.
        assertFalse(JSONObject(prefs.getString("ev-1", null)!!).getBoolean("auto"))

        // savedIntent is the Intent inside the alarm's PendingIntent, so the receiver gets what
        // the scheduler packed.
        TipOffReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
        assertEquals("ev-1", TipEvents.pendingTipId.value)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = notifications.allNotifications.single()
        assertEquals("Harbour FC v City", shadowOf(shown).contentTitle)
        // Tapping the notification carries the event id as the tip_event_id extra.
        assertEquals("ev-1", shadowOf(shown.contentIntent).savedIntent.getStringExtra("tip_event_id"))
    }

    @Test
    fun afterABootUpcomingTipOffsAreReArmedAndOldOnesDropped() {
        val now = System.currentTimeMillis()
        fun store(id: String, start: Long) = prefs.edit().putString(id, JSONObject().put("start", start).toString()).commit()
        store("later", now + 3_600_000L)
        store("just-started", now - 60_000L)
        store("long-gone", now - 3_600_000L)
        // later is re-armed at its start; just-started, one minute past, stays stored but gets no
        // alarm; long-gone, an hour past, is removed.
        EpgReminderBootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(listOf(now + 3_600_000L), alarms.scheduledAlarms.map { it.triggerAtTime })
        assertTrue(prefs.contains("just-started"))
        assertNull(prefs.getString("long-gone", null))
    }
}
