/*
 * Runs enterSelectedProfile with stub callbacks and checks which ProfileExitReason it returns.
 * Each case combines a verification result, an open result and whether the chooser's entry is
 * still current. It also counts how often the profile is opened and the entry is left.
 */
package com.syteto.tv.ui.profiles

import com.syteto.tv.data.SignInRequiredException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The profile gate's outcomes (enterSelectedProfile), which the chooser's pick routes by. */
class ProfileGateTest {
    /**
     * Whether the chooser's entry is still current; a verify stub can clear it mid-gate. JUnit
     * makes a new instance per test, so these counters start at zero in each test.
     */
    private var current = true
    private var left = 0
    private var opened = 0

    /**
     * Maps the parameters onto enterSelectedProfile's callbacks: open counts each attempt before
     * returning its result, and the trailing lambda counts each leaving.
     */
    private fun gate(verifyFirst: Boolean = true, verify: suspend () -> Boolean = { true }, open: Boolean = true) = runBlocking {
        enterSelectedProfile({ current }, verifyFirst, verify, { opened++; open }) { left++ }
    }

    @Test
    fun aVerifiedAndOpenedProfileGoesHomeAndAFailedCheckGoesBackOrOut() {
        assertEquals(ProfileExitReason.Home, gate())
        assertEquals(ProfileExitReason.BackToChooser, gate(verify = { false }))
        assertEquals(ProfileExitReason.BackToChooser, gate(verify = { error("server down") }))
        assertEquals(ProfileExitReason.SignInRequired, gate(verify = { throw SignInRequiredException() }))
        // Each refusal left the chooser's entry; the refused ones never opened the profile.
        assertEquals(3, left)
        assertEquals(1, opened)
    }

    @Test
    fun aReplacedEntryIsSupersededWhateverTheServerSays() {
        assertEquals(ProfileExitReason.Superseded, gate(open = false))
        assertEquals(ProfileExitReason.Superseded, gate(verify = { current = false; false }))
        assertEquals(ProfileExitReason.Superseded, gate(verifyFirst = false))
        // Superseded outcomes, unlike refusals, never call the leave callback.
        assertEquals(0, left)
    }
}
