/*
 * Applied to preferences being edited, this stores the fixed enabled flag under the store's
 * match-frame-rate key.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

internal class PreferenceEnabledWriter(
    private val store: PreferenceStore,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[store.matchFrameRateKey] = enabled
    }
}
