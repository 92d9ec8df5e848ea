/*
 * Schedules an EPG reminder through the store on the IO dispatcher. Once that returns, the store's
 * reminder keys are loaded into the state on the caller's context.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.EpgReminderStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReminderKeysRefreshEffect(
    store: EpgReminderStore,
    streamId: Long,
    channelName: String,
    title: String,
    start: Long,
    reminderKeys: MutableState<Set<String>>
) {
    withContext(Dispatchers.IO) {
        store.scheduleEpgReminder(streamId, title, start, channelName)
    }
    reminderKeys.value = store.loadReminderKeys()
}
