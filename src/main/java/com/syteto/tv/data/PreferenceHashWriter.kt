/*
 * Applied to preferences being edited, this stores the given hash string under the store's PIN
 * hash key.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

internal class PreferenceHashWriter(
    private val store: PreferenceStore,
    private val hash: String,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[store.pinHashKey] = hash
    }
}
