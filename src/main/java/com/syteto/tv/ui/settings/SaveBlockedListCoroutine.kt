package com.syteto.tv.ui.settings

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.StoreRawValue
import com.syteto.tv.data.getParentalDataStore

suspend fun saveBlockedList(parentalStore: PreferenceStore, next: Set<String>) {
    // Entries are stored one per line, in the set's iteration order.
    val joined = next.joinToString("\n")
    getParentalDataStore(parentalStore.context).edit(StoreRawValue(parentalStore, joined, null))
}
