package com.syteto.tv

import androidx.lifecycle.lifecycleScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.ui.profiles.isLocked
import kotlinx.coroutines.flow.first

// Loads the profile cache, then falls back to the tabs if no intent was handled or the one handled opened no route (a tip-off).
suspend fun startupRefreshAndCheck(api: ApiClient, store: ProfileRepository, activity: MainActivity) {
    // The profile cache finishes loading before the intent is handled.
    loadProfileCache(api, store)
    if (!activity.handlePendingIntent() || activity.currentRoute() == Route.Splash) openTabs(api, store, activity)
}

/**
 * The tabs: Home for the chosen profile; with none chosen, a sole profile without a PIN is opened as if picked in
 * the chooser, else the chooser shows.
 */
private suspend fun openTabs(api: ApiClient, store: ProfileRepository, activity: MainActivity) {
    val sole = store.profilesFlow.first().singleOrNull()?.takeUnless { isLocked(it) }
    if (activity.currentProfile() == null && sole != null) switchProfile(activity, activity.lifecycleScope, EntitlementRepository(activity), api, store, sole)
    else activity.navigate(if (activity.currentProfile() == null) Route.Profiles else Route.Home)
}
