/*
 * Writes session credentials into MutablePreferences, but only while the given owner is still
 * AuthSession's current owner. It sets the shared committed flag, so whoever holds that flag can
 * tell whether the write happened. It stores the credentials, tags them with the process instance
 * and session epoch, and marks the account entitled.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

private class SaveSessionEditor(
    private val owner: SessionOwner,
    private val committed: Ref.BooleanRef,
    private val repo: EntitlementRepository,
    private val stored: String,
    private val email: String,
    private val token: String,
) {
    suspend fun write(prefs: MutablePreferences) {
        // Only the current session owner may commit.
        if (!AuthSession.isCurrentOwner(owner)) return
        // The flag is set before any key is written, so it reads true even if a later step throws.
        committed.element = true
        prefs[repo.authStoredKey] = stored
        prefs[repo.authOwnedEmailKey] = email
        prefs[repo.authTagProcKey] = AuthSession.instanceId
        prefs[repo.authTagSessionKey] = owner.sessionEpoch
        prefs[repo.authTagBearerKey] = repo.encryptToken(token)!!
        prefs[repo.entitledKey] = true
        prefs.remove(repo.legacyTokenKey)
        // Clear the legacy token and email unless the legacy entry
        // still resolves to a usable token that needs rewrapping.
        val entry = repo.readEntry(prefs, OwnershipMode.Legacy)
        // With no legacy entry, the legacy token and email keys are left as they are.
        if (entry != null) {
            val legacy = repo.cipher()
            val status = ResponseParsers.resolveStreamUrl(entry.title, legacy)
            if (status !is UsableToken || !status.needsRewrap) {
                prefs.remove(repo.authTokenKey)
                prefs.remove(repo.authEmailKey)
            }
        }
    }
}
