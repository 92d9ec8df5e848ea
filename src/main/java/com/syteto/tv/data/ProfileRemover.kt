/*
 * Runs as an edit of preferences: it rewrites the owner's profile list without the given id, then
 * repairs the active-profile record only when that record pointed at the removed id. With no
 * current owner nothing is written.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

/** Removes a profile of the current owner and, if it was the active one, makes the first remaining profile active. */
internal class ProfileRemover(
    private val repo: ProfileRepository,
    private val profileId: String,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val session = repo.storeOf()
        val owner = session.owner ?: return
        val owners = repo.parseState(prefs[repo.profilesKey])
        val key = ProfileRepository.resolveOwnerKey(owners, owner)
        val kept = repo.profilesFor(owners, owner).filterNot { it.id == profileId }
        // The list is stored under the key resolveOwnerKey returns, which need not be owner
        // itself. An unknown profileId still rewrites the list unchanged.
        owners.entries[key] = kept

        prefs[repo.profilesKey] = ProfileRepository.encodeState(owners)
        // Unlike the profile list, the active record is looked up by owner directly.
        val activeOwners = ProfileRepository.parseOwners(prefs[repo.activeProfileKey]).owners
        val active =
            activeOwners[owner]
                ?.takeIf { it.id == profileId }
        if (active == null) return

        val replacement = kept.firstOrNull()?.id
        // With no profiles left, the owner's active entry is dropped rather than left pointing at
        // a removed id.
        if (replacement == null) {
            activeOwners.remove(owner)
        } else {
            activeOwners[owner] =
                StoredSelectionOwner(session = session.session, selection = session.selection, id = replacement, proc = session.proc)
        }
        prefs[repo.activeProfileKey] = ProfileRepository.encodeOwners(
            activeOwners,
            prefs[repo.activeProfileKey],
        )
    }
}
