/*
 * Writes the flag into the parental DataStore through PreferenceEnabledWriter and makes no server
 * call; it suspends until DataStore has finished the edit.
 */
package com.syteto.tv.ui.settings

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.PreferenceEnabledWriter
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.parentalDataStore

suspend fun ParentalStoreSync(parentalStore: PreferenceStore, enabled: Boolean) {
    parentalStore.context.parentalDataStore.edit(
        PreferenceEnabledWriter(parentalStore, enabled)::invoke
    )
}
