/*
 * Checks the forgotten-password path from the Login screen. The test types the server's account
 * email, moves to the reset control and sends the link from the reset screen. It then expects a
 * confirmation while the route is still Login.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reset link from the Login screen, sent through the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PasswordResetTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun forgotPasswordSendsTheResetLink() {
        val (activity, screen) = run.launch()
        screen.waitFor("Sign in")
        // Puts run.server.email into the focused field. Three DOWN presses then move focus to the
        // control whose OK opens the reset screen.
        listOf("type:" + run.server.email, "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Reset your password"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("a reset link is on its way"))
        assertEquals(Route.Login, activity.currentRoute())
    }
}
