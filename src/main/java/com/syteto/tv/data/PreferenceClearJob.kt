/*
 * Removes the repository's auth token, email, owned, tag and state keys from the given mutable
 * preferences, then hands the same prefs to EntitlementRepository.clearStaleEntries.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes the repository's stored auth preferences.
 */
internal class PreferenceClearJob(private val repository: EntitlementRepository) {
    fun clear(prefs: MutablePreferences) {
        repository.run {
            prefs.remove(authTokenKey)
            prefs.remove(authEmailKey)
            prefs.remove(authOwnedTokenKey)
            prefs.remove(authOwnedEmailKey)
            prefs.remove(authTagProcKey)
            prefs.remove(authTagBearerKey)
        }
        prefs.remove(repository.authOwnedEstablishedKey)
        prefs.remove(repository.authTagSessionKey)
        prefs.remove(repository.authStateKey)
        // Called last, on the same prefs instance, so its changes land together with the removals
        // above.
        EntitlementRepository.clearStaleEntries(repository, prefs)
    }
}
