/*
 * Both tests build EntitlementRepository on the Robolectric application context and steer it
 * through AuthSession's process-wide token. The first stores a session and an entitlement and
 * reads them back through a second instance; the second checks that a sign-in captured under an
 * older owner is refused and that signing out leaves no session.
 */
package com.syteto.tv.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EntitlementRepositoryTest {

    @Test
    fun credentialSavedAfterSignInIsReadBackByANewInstance() = runBlocking { withTimeout(20_000) {
        val context = RuntimeEnvironment.getApplication()
        AuthSession.setToken("token-signed-in")
        // This owner must still match AuthSession when the writes run; the second test shows a
        // mismatched one refused.
        val owner = AuthSession.currentOwner()
        val now = System.currentTimeMillis()

        val repository = EntitlementRepository(context)
        // What sign-in runs once the server has answered: store the token, then the entitlement.
        assertTrue(validateSession(repository, owner, "viewer@example.test", true))
        assertTrue(repository.refreshEntitlements(true, owner, now))

        // Reading through a second instance shows the stored values outlive the object that wrote
        // them.
        val next = EntitlementRepository(context)
        val state = next.ownedState.first()
        assertTrue(state is SessionRecord)
        state as SessionRecord
        assertEquals("token-signed-in", state.token)
        assertEquals("viewer@example.test", state.email)
        assertFalse(state.legacy)
        val cache = next.resolvedCache.first()
        assertNotNull(cache.value)
        // savedAtMillis matches the now passed to refreshEntitlements.
        assertEquals(now, cache.value!!.savedAtMillis)
    } }

    @Test
    fun staleSignInWritesNothingAndSignedOutSessionIsAbsent() = runBlocking { withTimeout(20_000) {
        val context = RuntimeEnvironment.getApplication()
        AuthSession.setToken("token-first")
        // The owner is taken under token-first, and the token then changes, so this owner is
        // stale.
        val stale = AuthSession.currentOwner()
        AuthSession.setToken("token-second")

        val repository = EntitlementRepository(context)
        assertFalse(repository.checkToken("token-first", "first@example.test", stale))
        // A token the owner does not carry is refused too.
        assertFalse(repository.checkToken("token-other", null, AuthSession.currentOwner()))

        AuthSession.setToken(null)
        // With no token, ownedState reports PlaybackAbsent rather than a record.
        assertTrue(repository.ownedState.first() is PlaybackAbsent)
    } }
}
