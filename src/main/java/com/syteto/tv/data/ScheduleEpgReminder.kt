/*
 * Toggles one programme's reminder in the shared reminder store. If a stored reminder has the same
 * key, every matching entry is removed and its pending alarm is cancelled; otherwise the reminder
 * is appended and scheduled. The key here is built by hand, so matching works only while
 * Reminder.key() yields the same "streamId|title|start" form.
 */
package com.syteto.tv.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Toggles an EPG reminder: removes it and cancels its alarm when it exists,
 * otherwise stores and schedules it. Returns true when the reminder was added.
 */
class ScheduleEpgReminder(
    private val store: EpgReminderStore,
    private val streamId: Long,
    private val title: String,
    private val start: Long,
    private val channelName: String,
) {
    operator fun invoke(): Boolean {
        val current = store.loadReminders().toMutableList()
        val key = "$streamId|$title|$start"
        val exists = current.any { matchesKey(key, it) }
        val reminder = Reminder(streamId, start, channelName, title)
        if (exists) {
            current.removeAll { matchesKey(key, it) }
            store.saveReminders(ArrayList(current))
            val ctx = store.appContext
            val mgr = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(ctx, EpgReminderReceiver::class.java).apply {
                action = "com.syteto.tv.action.EPG_REMINDER"
                putExtra("streamId", streamId)
                putExtra("channelName", channelName)
                putExtra("programTitle", title)
                putExtra("start", start)
            }
            // The cancel reaches the alarm only if this PendingIntent matches the one used when
            // scheduling: same receiver, action and request code, which is the key's hash masked
            // to a non-negative int. Intent extras play no part in that match.
            val pi = PendingIntent.getBroadcast(
                ctx, reminder.key().hashCode() and 0x7fffffff, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            mgr.cancel(pi)
            return false
        } else {
            current.add(reminder)
            store.saveReminders(ArrayList(current))
            scheduleReminder(store.appContext, reminder)
            return true
        }
    }

    private companion object {
        fun matchesKey(key: String, reminder: Reminder): Boolean {
            return reminder.key() == key
        }
    }
}
