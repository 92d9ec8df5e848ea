package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ProfileRepository

// Loads the profile cache, then falls back to the tabs if no intent was handled.
suspend fun startupSyncAndCheck(api: ApiClient, store: ProfileRepository, activity: MainActivity) {
    // The profile cache finishes loading before the intent is handled.
    loadProfileCache(api, store)
    if (!activity.handleIntent()) activity.setRoute(Tabs)
}
