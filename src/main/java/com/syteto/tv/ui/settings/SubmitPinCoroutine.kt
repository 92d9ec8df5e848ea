/*
 * Hashes the entered PIN and writes the hash into the parental DataStore, then clears the PIN
 * status and closes the dialog.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.PreferenceHashWriter
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.getParentalDataStore

suspend fun submitPin(
    parentalStore: PreferenceStore, pin: String,
    pinStatus: MutableState<String?>, showPinDialog: MutableState<Boolean>,
) {
    // sha256Short is reachable only in PreferenceStore's scope, so it is called inside with.
    val hash = with(PreferenceStore) { pin.sha256Short() }
    getParentalDataStore(parentalStore.context)
        .edit(PreferenceHashWriter(parentalStore, hash)::invoke)
    // This runs only after edit returns, so if the write throws, the status and dialog stay as
    // they were.
    pinStatus.value = null
    showPinDialog.value = false
}
