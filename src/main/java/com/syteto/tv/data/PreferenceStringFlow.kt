package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector] that forwards the stored preferred variant string, or an empty string when unset. */
class PreferenceStringFlow(
    val upstream: FlowCollector<String>,
    val keys: PreferenceStore,
) : FlowCollector<Preferences> {
    /**
     * Every preferences change is forwarded, even when this key is unchanged. An unset key emits
     * "".
     */
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[keys.preferredVariantKey] ?: "")
    }
}
