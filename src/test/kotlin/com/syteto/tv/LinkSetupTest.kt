/*
 * Launches without a stored session, goes from Sign in to the link screen and back, and then waits
 * for the code's approval to sign in; each step checks both a visible text and
 * activity.currentRoute().
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-in by a device code: Login's extra action opens the link screen, the stand-in approves the code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LinkSetupTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun anApprovedDeviceCodeSignsInAndOpensTheChooser() {
        val (activity, screen) = run.launch()
        screen.waitFor("Sign in")
        screen.step("BACK")
        assertTrue(screen.waitFor("and enter the code"))
        assertEquals(Route.LinkSetup, activity.currentRoute())
        // Regex.matches needs the whole text to fit, e.g. K7QX-M2PA: two runs of four letters A–Z
        // or digits 2–9, joined by a hyphen.
        assertTrue(screen.texts().any { Regex("[A-Z2-9]{4}-[A-Z2-9]{4}").matches(it) })
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Sign in"))
        assertEquals(Route.Login, activity.currentRoute())
        screen.step("BACK")
        // The longer wait covers the code's approval, which the test never triggers itself.
        assertTrue(screen.waitFor("Robin", 45_000))
        assertEquals(Route.Profiles, activity.currentRoute())
    }
}
