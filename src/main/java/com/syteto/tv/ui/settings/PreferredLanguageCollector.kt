/*
 * Keeps a shared text state in step with the stored preferred language by collecting its flow,
 * suspending until the calling coroutine is cancelled.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.epg.StateCollector
import kotlinx.coroutines.CoroutineScope

internal class PreferredLanguageCollector(
    private val parentalStore: PreferenceStore,
    private val preferredLanguage: MutableState<String>,
) {
    suspend operator fun CoroutineScope.invoke() {
        parentalStore.preferredLanguageFlow.collect(StateCollector(preferredLanguage, 4))
    }
}
