/*
 * Drives ProfileRepository and ParentalStore on the Robolectric context. The profile test sets a
 * token and userId 4242 in AuthSession, applies server lists through applyRemote, reads the result
 * back through a second instance, and checks the owner recorded when a profile is made active.
 */
package com.syteto.tv.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    @Test
    fun serverProfilesAreStoredMergedAndSelected() = runBlocking { withTimeout(20_000) {
        val context = RuntimeEnvironment.getApplication()
        AuthSession.setToken("token-profiles")
        AuthSession.userId = 4242
        val repository = ProfileRepository(context)

        // Before any server list, the account sees the two seeded profiles.
        assertEquals(listOf("default-adult", "default-kids"), repository.profilesFlow.first().map { it.id })

        val kids = Profile(
            id = "p-kids",
            name = "Kids room",
            isKids = true,
            kidsAllowSports = true,
            kidsAllowSportsFromServer = true,
            serverBacked = true,
        )
        // The lambda says whether the list still belongs to the current user; the { false } call
        // below leaves the stored profiles alone.
        assertTrue(repository.applyRemote(listOf(kids), { true }))
        // A later list without kids_allow_sports keeps the local value; a list for a user who is
        // no longer current, or an empty list, changes nothing.
        val refreshed = kids.copy(name = "Kids", kidsAllowSports = false, kidsAllowSportsFromServer = false)
        // With kidsAllowSportsFromServer false the incoming value is not taken, so the stored true
        // survives while the name changes to "Kids".
        assertTrue(repository.applyRemote(listOf(refreshed), { true }))
        repository.applyRemote(listOf(kids.copy(name = "Other user")), { false })
        assertFalse(repository.applyRemote(emptyList(), { true }))

        val stored = ProfileRepository(context).profilesFlow.first()
        // One profile: the applied server list replaced the two seeded defaults.
        assertEquals(1, stored.size)
        assertEquals("Kids", stored[0].name)
        assertTrue(stored[0].kidsAllowSports)

        repository.setActiveEverywhere("p-kids") {}
        val active = repository.ownersFlow.first()
        assertEquals("p-kids", active.profile?.id)
        // The owner is "u:" followed by the userId set above.
        assertEquals("u:4242", active.provenance.owner)
        assertEquals("p-kids", repository.activeProfileFlow.first())
    } }

    @Test
    fun lockedGroupTitleWithAPipeStaysWhole() = runBlocking { withTimeout(20_000) {
        val parental = ParentalStore(RuntimeEnvironment.getApplication())
        parental.setPin("1234")
        // A group name containing " | " must still read back as one whole locked group.
        parental.setLockedGroups(setOf("News | Sports"))
        assertTrue(parental.isLocked("News | Sports"))
    } }
}
