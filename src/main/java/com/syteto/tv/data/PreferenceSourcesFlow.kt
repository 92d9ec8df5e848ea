package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that decodes one DataStore snapshot into a set of
 * non-blank entries (the stored value split on newlines) and forwards
 * it to [downstream]. A missing or empty value yields an empty set.
 */
class PreferenceSourcesFlow(
    val downstream: kotlinx.coroutines.flow.FlowCollector<Set<String>>,
    val keys: PreferenceStore,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[keys.lockedGroupsKey]
        val set: Set<String> = if (raw.isNullOrEmpty()) emptySet()
            else raw.split('\n').filter { it.isNotBlank() }.toSet()
        downstream.emit(set)
    }
}
