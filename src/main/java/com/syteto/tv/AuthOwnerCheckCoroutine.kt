package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ExplicitSelection
import com.syteto.tv.data.SessionOwner

class AuthOwnerCheckCoroutine(
    private val authStore: EntitlementRepository,
    private val owner: SessionOwner,
    private val stillOwned: () -> Boolean,
    private val selection: ExplicitSelection
) {
    suspend fun run(): Boolean {
        // A null token means this owner no longer holds the session; nothing is cleared or
        // released.
        val token = authStore.isCurrentOwner(owner, stillOwned) ?: return false
        var cleared = true
        synchronized(AuthSession.lock) {
            // Owner id, epoch and selection are checked under the lock, so a newer sign-in is
            // never cleared.
            if (AuthSession.ownerId == owner.id &&
                AuthSession.sessionEpoch == owner.epoch &&
                selection.matchesCurrent()
            ) {
                // clearSession takes the same lock again; JVM monitors are reentrant, so this does
                // not deadlock.
                clearSession()
            } else {
                cleared = false
            }
        }
        // The token is handed back only when the session was left intact.
        if (!cleared) {
            authStore.releaseSession(token, owner)
        }
        return cleared
    }
}

// Resets every cached value of the signed-in session.
private fun clearSession() {
    AuthSession.updateAccessToken(null)
    synchronized(AuthSession.lock) {
        AuthSession.clearCaches()
    }
    AuthSession.deviceName = null
    AuthSession.isPremium = false
    AuthSession.updateAccount(null)
    AuthSession.accountName = null
    AuthSession.deviceNameCache = null
    AuthSession.homeCache = null
    AuthSession.isRefreshing = false
}
