/*
 * Deletes a profile being edited and then returns to the profiles screen. A server-backed profile
 * is removed locally only after the server confirms deletion on the IO dispatcher. A local-only
 * profile is removed without any network call.
 */
package com.syteto.tv

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRemover
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.deleteProfileContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun editCheckCoroutine(
    target: Profile?,
    store: ProfileRepository,
    editId: String,
    activity: MainActivity,
    api: ApiClient,
) {
    // Only server-backed profiles are deleted remotely. A thrown error other than cancellation
    // counts as not deleted.
    if (target != null && target.serverBacked) {
        // Cancellation is rethrown so the caller's scope still stops; any other error becomes
        // false and keeps the profile.
        val deleted = runCatching {
            withContext(Dispatchers.IO) { deleteProfileContinuation(api, editId) }
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
        if (deleted) store.store.edit { ProfileRemover(store, editId)(it) }
    } else if (target != null) {
        // A null target skips both removals, but navigation below still happens.
        store.store.edit { ProfileRemover(store, editId)(it) }
    }
    // Runs in every case, including a failed remote delete.
    activity.navigate(Route.Profiles)
}
