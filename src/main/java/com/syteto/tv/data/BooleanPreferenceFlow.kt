package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps each Preferences snapshot to the flag stored under [PreferenceKeys.kidsLockKey], defaulting to false. */
class BooleanPreferenceFlow(
    val upstream: FlowCollector<Boolean>,
    val keys: PreferenceKeys,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits false rather than skipping, so every snapshot yields exactly one
        // value.
        upstream.emit(value[keys.kidsLockKey] ?: false)
    }
}
