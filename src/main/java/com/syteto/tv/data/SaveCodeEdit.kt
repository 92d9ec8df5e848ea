/*
 * Stores code as the preferred language unless the pending flag is true, in which case nothing
 * changes.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveCodeEdit(store: PreferenceStore, code: String) {
    if (this[store.pendingKey] == true) {
        return
    }
    this[store.preferredLanguageKey] = code
}
