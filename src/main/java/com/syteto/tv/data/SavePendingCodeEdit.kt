/*
 * Sets the preferred-language key and the pending key on the same MutablePreferences, so both
 * change in one edit.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

/** Stores [code] together with its pending-sync flag. */
class SavePendingCodeEdit(
    private val store: PreferenceStore,
    private val code: String,
    private val pendingSync: Boolean,
) {
    suspend operator fun invoke(p: MutablePreferences) {
        p[store.preferredLanguageKey] = code
        p[store.pendingKey] = pendingSync
    }
}
