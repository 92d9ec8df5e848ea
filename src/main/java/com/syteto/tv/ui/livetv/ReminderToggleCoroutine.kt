/*
 * Builds an EpgReminderStore from context and runs scheduleEpgReminder on the IO dispatcher, so
 * the main thread stays free. A true result writes "Reminder set" into message; false writes
 * "Reminder removed".
 */
package com.syteto.tv.ui.livetv

import android.content.Context
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Toggles the reminder for a programme and reports the new state through [message].
suspend fun reminderToggle(context: Context, programmeChannel: LiveChannel, title: String, programmeStart: Long, message: androidx.compose.runtime.MutableState<String>) {
    val it = EpgReminderStore(context)
    // Throws before any store work if streamId is null or is not a whole number such as "12a".
    val channelId = programmeChannel.streamId!!.toLong()
    val channelName = programmeChannel.name
    val active = withContext(
        Dispatchers.IO,
        { it.scheduleEpgReminder(channelId, title, programmeStart, channelName) }
    ) as Boolean
    val status = if (active) "Reminder set" else "Reminder removed"
    message.value = status
}
