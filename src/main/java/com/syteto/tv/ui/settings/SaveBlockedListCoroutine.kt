/*
 * Stores the blocked set as one newline-joined raw value, so {"a","b"} becomes "a\nb".
 */
package com.syteto.tv.ui.settings

import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.storeRawValue

suspend fun saveBlockedList(parentalStore: PreferenceStore, next: Set<String>) {
    val joined = next.joinToString("\n")
    parentalStore.storeRawValue(joined)
}
