/*
 * Decodes the stored profile state from preferences and returns the profiles of the store's
 * current owner; cacheGen is not used.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences

internal class ProfileListReader(
    private val repo: ProfileRepository,
) {
    suspend operator fun invoke(
        prefs: Preferences,
        cacheGen: Long,
    ): List<Profile> {
        val owners = repo.parseState(prefs[repo.profilesKey])
        return repo.profilesFor(owners, repo.storeOf().owner)
    }
}
