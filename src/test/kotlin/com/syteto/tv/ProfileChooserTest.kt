/*
 * Restores a stored session so that launch lands on the profile chooser. It checks that the locked
 * profile refuses a wrong PIN and opens Home under Robin once 1 2 3 4 is entered on its keypad.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A stored session restored on the next start, and the chooser's PIN-locked profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ProfileChooserTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aLockedProfileRefusesAWrongPinAndOpensHomeWithItsOwn() {
        // Must run before launch: with a session stored, the app opens on the chooser instead of
        // Login, as the route check below confirms.
        run.storedSession()
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Robin"))
        assertEquals(Route.Profiles, activity.currentRoute())
        // The kids profile's card carries the KIDS label.
        assertTrue(screen.texts().contains("KIDS"))
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Profile locked"))
        assertTrue(screen.texts().contains("Enter PIN for Robin"))
        // Four OKs on the key focused when the dialog opens enter four digits that the test
        // expects to be refused, so the route stays on Profiles.
        repeat(4) { screen.key("DPAD_CENTER") }
        assertTrue(screen.waitFor("Incorrect PIN"))
        assertEquals(Route.Profiles, activity.currentRoute())
        // 1 2 3 on the keypad's first row, then 4 below the 1.
        listOf("DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_DOWN", "DPAD_LEFT", "DPAD_LEFT", "DPAD_CENTER")
            .forEach(screen::step)
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home })
        assertEquals("Robin", activity.currentProfile()?.name)
    }
}
