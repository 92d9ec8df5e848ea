package com.syteto.tv.data

import androidx.datastore.preferences.core.edit

/** Persists a raw encoded value. */
suspend fun PreferenceStore.storeRawValue(raw: String) {
    // Overwrites the value under lockedGroupsKey with raw as given.
    dataStore.edit { it[lockedGroupsKey] = raw }
}
