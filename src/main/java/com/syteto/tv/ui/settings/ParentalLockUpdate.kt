/*
 * Saves the parental lock flag in the parental DataStore, then passes the same flag to
 * PlaybackPrefsAllowCamUpdater on the IO dispatcher.
 */
package com.syteto.tv.ui.settings

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackPrefsAllowCamUpdater
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.SetBooleanPrefEdit
import com.syteto.tv.data.parentalDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParentalLockUpdate(
    parentalStore: PreferenceStore,
    enabled: Boolean,
    api: ApiClient
) {
    // edit suspends until SetBooleanPrefEdit's change is committed, so the local value is stored
    // before the server call starts and stays stored if that call fails.
    parentalStore.context.parentalDataStore.edit(
        SetBooleanPrefEdit(
            parentalStore,
            enabled,
        )::invoke
    )
    // The server update is best effort; its result and any failure are ignored.
    runCatching {
        withContext(Dispatchers.IO) { PlaybackPrefsAllowCamUpdater(enabled, api).update() }
    }
}
