/*
 * Serves as the channel-action callback that saves a programme reminder. It adds the reminder to
 * the store in a new coroutine, then reloads every stored reminder and publishes their keys as a
 * set. With a null store the call does nothing.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.Reminder as EpgReminder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReminderSetter(
    private val channel: EpgReminderStore?,
    private val scope: CoroutineScope,
    private val remindersFlow: MutableState<Set<String>>
) : (Long, String, String, Long) -> Unit {
    override fun invoke(channelId: Long, channelName: String, title: String, startMs: Long) {
        channel?.let { store ->
            scope.launch {
                store.add(EpgReminder(channelId, channelName, title, startMs))
                // Reloading after the add makes the published set match everything the store
                // holds, not only the reminder just added.
                remindersFlow.value = store.loadReminders().map { it.key() }.toSet()
            }
        }
    }
}
