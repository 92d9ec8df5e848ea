/*
 * Clears the shared signed-in session only while the given owner still holds it, and otherwise
 * hands the owner's token back through releaseSession. The owner check and the whole reset run
 * inside AuthSession.lock, so the session cannot change between them.
 */
package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ExplicitSelection
import com.syteto.tv.data.SessionOwner

internal class AuthOwnerCheckCoroutine(
    private val authStore: EntitlementRepository,
    private val owner: SessionOwner,
    private val stillOwned: () -> Boolean,
    private val selection: ExplicitSelection
) {
    suspend fun run(): Boolean {
        // A null token means ownership is already lost, so nothing is cleared and false is
        // returned.
        val token = authStore.isCurrentOwner(owner, stillOwned) ?: return false
        var cleared = true
        synchronized(AuthSession.lock) {
            if (AuthSession.accessToken == owner.token &&
                AuthSession.epoch == owner.epoch &&
                selection.matchesCurrentSelection()
            ) {
                resetSession()
            } else {
                cleared = false
            }
        }
        if (!cleared) {
            authStore.releaseSession(token, owner)
        }
        return cleared
    }
}

// Resets every cached value of the signed-in session.
private fun resetSession() {
    AuthSession.updateAccessToken(null)
    // When reached from run the lock is already held, so this nested synchronized simply re-enters
    // it.
    synchronized(AuthSession.lock) {
        AuthSession.invalidate()
    }
    AuthSession.deviceName = null
    AuthSession.premium = false
    AuthSession.accountLabel = null
    AuthSession.userId = null
    AuthSession.sessionLabel = null
    AuthSession.profileId = null
    AuthSession.kidsMode = false
}
