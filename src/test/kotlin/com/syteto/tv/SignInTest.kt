/*
 * Drives the Login screen with the server's email and a wrong password, and checks that the
 * failure message shows and the route stays Login. It then enters the right password and checks
 * that the profile chooser lists the account's three profiles in order.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-in through the Login screen against the stand-in's account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SignInTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneOpensTheAccountsChooser() {
        val (activity, screen) = run.launch()
        screen.waitFor("Sign in")
        // "type:" steps enter text into the focused field; DPAD_DOWN moves focus from the email
        // field to the password field, then on to the button.
        listOf("type:" + run.server.email, "DPAD_DOWN", "type:not-the-password", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Couldn't sign in"))
        assertEquals(Route.Login, activity.currentRoute())
        // DPAD_UP moves focus from the button back to the password field before the right password
        // is typed.
        listOf("DPAD_UP", "type:" + run.server.password, "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Robin"))
        assertEquals(Route.Profiles, activity.currentRoute())
        // Compares names in order, so a reordered or extra profile fails.
        assertEquals(listOf("Alex", "Robin", "Kids"), activity.profilesState.value.map { it.name })
    }
}
