package com.syteto.tv.data

import androidx.datastore.preferences.core.edit

/** Seeds the "local" entry with [defaultProfiles] when it is missing and the state is not enabled. */
suspend fun ProfileRepository.addLocalListEdit() {
    // Reading and writing inside one edit block makes the check and the seed a single update.
    store.edit { prefs ->
        val state = parseState(prefs[profilesKey])
        if (state.entries["local"] == null && !state.enabled) {
            state.entries["local"] = defaultProfiles
            prefs[profilesKey] = ProfileRepository.encodeState(state)
        }
    }
}
