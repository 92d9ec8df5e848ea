package com.syteto.tv.ui.settings

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.fetchAllowCamPref
import com.syteto.tv.data.PlaybackPrefsAllowCamUpdater
import com.syteto.tv.data.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Push the local allow-cam toggle to the server.
 *
 * Only sends an update when the local prefs-store value disagrees
 * with the server's stated preference.
 *
 * Order of operations:
 *   1. Read the first local allow-cam value from the store.
 *   2. Read the server's stated preference.
 *   3. If they disagree, send the local value to the server.
 *
 * The whole block is wrapped in `runCatching` — a failure shouldn't
 * crash the Settings screen.
 */
internal suspend fun syncParentalState(
    parentalStore: PreferenceStore,
    api: ApiClient
) {
    // A failure in either read or in the update is swallowed, and nothing is retried here.
    runCatching {
        // first() takes the current local value and stops collecting.
        val allowCam = parentalStore.playCamQualitySourcesFlow.first()
        val srvVal = withContext(Dispatchers.IO) { api.fetchAllowCamPref() }
        // Equal values skip the network write entirely.
        if (srvVal != allowCam) {
            withContext(Dispatchers.IO) { PlaybackPrefsAllowCamUpdater(allowCam, api).update() }
        }
    }
}
