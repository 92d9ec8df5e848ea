/*
 * Creates a profile on the server and makes it the active one. The creation runs on the IO
 * dispatcher. The profile cache is reloaded, the new id is set active, and then the activity
 * switches to it.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.createProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startupProfileCoroutine(
    store: ProfileRepository,
    api: ApiClient,
    profile: Profile,
    activity: MainActivity,
    scope: CoroutineScope,
    authStore: EntitlementRepository,
) {
    val created = runCatching {
        withContext(Dispatchers.IO) { api.createProfile(profile) }
    }.getOrNull()
    // Any failure ends here silently, so no cache reload, activation or switch happens.
    if (created == null) return
    // The server's list, the new profile in it, replaces the stored one.
    loadProfileCache(api, store)
    store.setActiveEverywhere(created.id) {}
    // This runs after activation, so the stored active id already matches the switched profile.
    switchProfile(activity, scope, authStore, api, store, created)
}
