package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Replaces the profile list of the current account's owner entry, swapping in [profile]
 * for the entry with the same id, and writes the whole state back. Every other profile
 * and owner is kept as stored.
 */
suspend fun ProfileRepository.saveProfileEdit(
    prefs: MutablePreferences,
    profile: Profile,
) {
    // Without an account id nothing is written.
    val o = storeOf().owner ?: return
    val s = parseState(prefs[profilesKey])
    val pk = ProfileRepository.resolveOwnerKey(s, o)
    val owners = s.entries
    val items = profilesFor(s, o)
    // If no profile has this id, the list is unchanged; nothing is added.
    val replaced = items.map { if (it.id == profile.id) profile else it }
    // Stored under the resolved key pk, which may differ from o.
    owners[pk] = replaced
    prefs[profilesKey] = ProfileRepository.encodeState(s)
}
