/*
 * Sends an edited profile to the server, stores the merged result, then returns to the profiles
 * screen.
 */
package com.syteto.tv

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.mergeWithLocal
import com.syteto.tv.data.saveProfileEdit
import com.syteto.tv.data.updateProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun profileUpdateCoroutine(
    profile: Profile,
    store: ProfileRepository,
    activity: MainActivity,
    api: ApiClient,
) {
    if (profile.serverBacked) {
        val updated = runCatching {
            withContext(Dispatchers.IO) { api.updateProfile(profile) }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        if (updated != null) {
            // The server's reply is merged with the submitted profile before it is saved.
            val merged = mergeWithLocal(updated, profile)
            store.store.edit { store.saveProfileEdit(it, merged) }
        }
    }
    // A profile that is not server-backed is not saved here, yet navigation still happens.
    activity.navigate(Route.Profiles)
}
