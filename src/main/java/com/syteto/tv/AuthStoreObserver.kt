/*
 * Passes each ownership snapshot from the auth store to one SessionRestorer.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ProfileRepository

suspend fun observeAuthStore(
    authStore: EntitlementRepository,
    activity: MainActivity,
    startupApi: ApiClient,
    store: ProfileRepository,
) {
    // This suspends while the flow keeps emitting, and the same restorer instance handles every
    // emission.
    authStore.ownedState.collect(SessionRestorer(activity, authStore, startupApi, store))
}
