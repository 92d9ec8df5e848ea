package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

/** Stores [enabled] in the store's boolean preference. */
class SetBooleanPrefEdit(
    private val store: PreferenceStore,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(p: MutablePreferences) {
        // Replaces any earlier value stored under playCamQualityKey.
        p[store.playCamQualityKey] = enabled
    }
}
