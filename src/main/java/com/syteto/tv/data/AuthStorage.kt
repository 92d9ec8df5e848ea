package com.syteto.tv.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate is declared at top level so only one DataStore exists for the file "mira_tv_auth".
 */
// Context.authDataStore is declared once, in AuthStore.kt.

/**
 * Auth-gate validation for [owner]. Returns false when [owner] has no bearer, when
 * [EntitlementRepository.checkToken] rejects it, or when
 * [EntitlementRepository.refreshEntitlements] fails; otherwise true only if [owner]
 * is still the current owner.
 */
suspend fun validateSession(
    repo: EntitlementRepository,
    owner: SessionOwner,
    fallbackUrl: String?,
    forceRemote: Boolean,
): Boolean {
    val bearer = owner.bearer ?: return false
    val isFresh = repo.checkToken(
        token = bearer,
        fallbackUrl = fallbackUrl,
        owner = owner,
    )
    if (!isFresh) return false
    // isCurrentOwner runs only when refresh succeeds, so if the owner changed during the network
    // calls the result is false.
    return repo.refreshEntitlements(
        force = forceRemote,
        owner = owner,
        nowMs = System.currentTimeMillis(),
    ) && AppSettings.isCurrentOwner(owner)
}
