package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the store's flag from each preferences snapshot, defaulting to false. */
class PreferenceBooleanFlow(
    val downstream: FlowCollector<Boolean>,
    val store: SettingsStore
) : FlowCollector<Preferences> {
    /**
     * An unset key emits false, so the downstream collector never receives null.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[store.flagKey] ?: false)
    }
}
