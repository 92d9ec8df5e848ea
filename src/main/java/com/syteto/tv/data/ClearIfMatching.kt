/*
 * Edit callback that clears the pending flag only if the stored preferred language still equals
 * code.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

class ClearIfMatching(private val store: PreferenceStore, private val code: String) {
    operator fun invoke(prefs: MutablePreferences) {
        if (prefs[store.preferredLanguageKey] == code) prefs[store.pendingKey] = false
    }
}
