/*
 * Starts the app with no session stored and checks that the first screen shows Sign in and the
 * activity's route is Route.Login.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start with nothing stored ends at sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MainActivityTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun withNoStoredSessionTheStartEndsAtSignIn() {
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Sign in"))
        assertEquals(Route.Login, activity.currentRoute())
    }
}
