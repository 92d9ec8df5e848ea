/*
 * Mirrors the repository's profile flow into Compose state, suspending while the flow keeps
 * emitting.
 */
package com.syteto.tv.ui.settings

import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository

/**
 * Collect the store's profile list into [accountProfiles].
 */
internal suspend fun collectAccountProfiles(
    profileStore: ProfileRepository,
    accountProfiles: androidx.compose.runtime.MutableState<List<Profile>>
) {
    // Each emission replaces the whole list.
    profileStore.profilesFlow.collect { accountProfiles.value = it }
}
