/*
 * Turns a fired reminder alarm into a shown reminder, rebuilding a Reminder from the intent
 * extras.
 */
package com.syteto.tv.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Shows a watch reminder when its alarm fires. */
class EpgReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != "com.syteto.tv.action.EPG_REMINDER") return
        val streamId = intent.getLongExtra("streamId", -1L)
        val channel = intent.getStringExtra("channelName").orEmpty()
        val title = intent.getStringExtra("programTitle").orEmpty()
        val start = intent.getLongExtra("start", 0L)
        val r = Reminder(streamId, start, channel, title)
        // Missing extras default to -1 and empty, so an alarm lacking a stream id or a non-blank
        // title shows nothing.
        if (streamId >= 0 && title.isNotBlank()) EpgReminders.showReminderNow(context, r)
    }
}
