/*
 * Suspends while collecting the repository's profile list into profilesState through
 * ProfileCollector kind 0.
 */
package com.syteto.tv

import com.syteto.tv.data.ProfileRepository

suspend fun collectStoreProfiles(store: ProfileRepository, activity: MainActivity): Unit =
    store.profilesFlow.collect(ProfileCollector(activity, 0))
