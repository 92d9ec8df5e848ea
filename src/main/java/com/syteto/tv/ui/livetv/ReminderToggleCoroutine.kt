package com.syteto.tv.ui.livetv

import android.content.Context
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.ReminderToggleTask

// Toggles the reminder for a programme and reports the new state through [message].
suspend fun reminderToggle(context: Context, programmeChannel: LiveChannel, title: String, programmeStart: Long, message: androidx.compose.runtime.p0_2<String>) {
    val it = EpgReminderStore(context)
    val channelId = programmeChannel.streamId.toLong()
    val channelName = programmeChannel.name
    // The task's Boolean result is the reminder state after the toggle, and true means a reminder
    // now exists.
    val active = kotlinx.coroutines.G_2.G(
        kotlinx.coroutines.Q_2.b,
        ReminderToggleTask(it, channelId, title, programmeStart, channelName, null)
    ) as Boolean
    // Only the message changes here; the caller shows it.
    val status = if (active) "Reminder set" else "Reminder removed"
    message.setValue(status)
}
