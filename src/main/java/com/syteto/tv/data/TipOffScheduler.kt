package com.syteto.tv.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Live-event tip-offs: one stored intent per event in the "tip_off" preferences (owner
 * "userId:accountLabel", start, auto, title), an alarm at the event's start, and the event id the
 * running app collects. EpgReminderBootReceiver re-arms the alarms after a reboot.
 */
object TipOffScheduler {
    const val ACTION = "com.syteto.tv.action.TIP_OFF"

    /** The event id a tip-off asked to open, until the app consumes it. */
    @JvmField
    val stateFlow = MutableStateFlow<String?>(null)
    val state: MutableStateFlow<String?> get() = stateFlow

    /** Stores the tip-off of [card] and arms its alarm; false when the card has no id or no readable start. */
    @JvmStatic
    fun scheduleTipOff(context: Context, card: LiveEventCard, auto: Boolean): Boolean {
        val id = card.eventId ?: return false
        val start = card.startsAt?.let { StreamUtils.parseIso8601(it) } ?: return false
        val entry = JSONObject()
            .put("owner", "${AuthSession.userId}:${AuthSession.accountLabel}")
            .put("start", start)
            .put("auto", auto)
            .put("title", card.name)
        context.getSharedPreferences("tip_off", Context.MODE_PRIVATE).edit().putString(id, entry.toString()).apply()
        schedule(context, id, start)
        return true
    }

    /** An alarm at [start] for the tip-off [id]; the request code is the id's hash without the sign bit. */
    @JvmStatic
    fun schedule(context: Context, id: String, start: Long) {
        val app = context.applicationContext
        val intent = Intent(app, TipOffReceiver::class.java).setAction(ACTION).putExtra("tip_event_id", id)
        val pi = PendingIntent.getBroadcast(
            app, id.hashCode() and 0x7fffffff, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, start, pi)
    }
}

/**
 * A tip-off's alarm: a running app gets the event id at once, and a notification that opens the
 * app on the event is posted. A tip-off the app already consumed is left alone.
 */
class TipOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != TipOffScheduler.ACTION) return
        val id = intent.getStringExtra("tip_event_id") ?: return
        val stored = context.getSharedPreferences("tip_off", Context.MODE_PRIVATE).getString(id, null) ?: return
        TipOffScheduler.state.value = id
        val title = runCatching { JSONObject(stored).optString("title") }.getOrDefault("")
        EpgReminders.post(context, id.hashCode(), title, "Starting now", bundleOf("tip_event_id" to id))
    }
}
