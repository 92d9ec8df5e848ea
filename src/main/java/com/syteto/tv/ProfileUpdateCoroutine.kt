package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.mergeWithLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun profileUpdateCoroutine(
    profile: Profile,
    store: ProfileRepository,
    activity: MainActivity,
    api: ApiClient,
) {
    // Non-server profiles skip the request but still return to DefaultRoute.
    if (profile.serverBacked) {
        val updated = runCatching {
            withContext(Dispatchers.IO) { profileUpdater(profile, api) }
        }.getOrNull()
        if (updated != null) {
            // The server reply is merged with the local profile before saving. A failed or null
            // reply saves nothing.
            val merged = updated.mergeWithLocal(profile)
            withContext(store.store) { saveProfileEdit(store, merged) }
        }
    }
    activity.setRoute(DefaultRoute)
}
