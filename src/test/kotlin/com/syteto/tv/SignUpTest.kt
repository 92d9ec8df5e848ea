package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Create account from the Login screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SignUpTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own run, which stop ends
     * after the test.
     */
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aShortPasswordOrATakenEmailIsRefusedAndANewAccountOpensHome() {
        val (activity, screen) = run.launch()
        screen.waitFor("Sign in")
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Create your account"))
        // The first submit pairs run.server.email with a too-short password, and the password
        // message is the one expected, so that refusal must come before the taken-email one.
        listOf("type:" + run.server.email, "DPAD_DOWN", "type:short", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("a password of at least 8 characters"))
        // Only the password changes here, so the taken email alone now causes the refusal.
        listOf("DPAD_UP", "DPAD_UP", "type:long-enough", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("may already be registered"))
        listOf("DPAD_UP", "DPAD_UP", "DPAD_UP", "type:new.viewer@example.test", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER")
            .forEach(screen::step)
        // Its only profile has no PIN, so it opens without the chooser.
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home })
        // The expected profile name is the new email's part before '@'.
        assertEquals("new.viewer", activity.currentProfile()?.name)
    }
}
