package com.syteto.tv

import androidx.datastore.preferences.core.edit
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.AuthSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/*
 * MiraApp's effects and overlays. Each class runs in a process of its own (one JVM per test class),
 * as each job starts the app afresh.
 */

/** The entitlement flow: a paid account's sign-in, whose entitlement is known at once, still opens the chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class OverlaysTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aPaidAccountSignsInPastTheLoginScreenToTheChooser() {
        run.server.setPaid(run.server.email)
        val (activity, screen) = run.launch()
        screen.waitFor("Sign in")
        listOf("type:" + run.server.email, "DPAD_DOWN", "type:" + run.server.password, "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Robin"))
        assertEquals(Route.Profiles, activity.currentRoute())
        assertTrue(activity.isSearchAvailable())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Trending"))
        assertEquals("Alex", activity.currentProfile()?.name)
    }
}

/** The sign-out confirm from the Movies side bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SignOutOverlayTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun signOutFromTheMoviesSideBarOpensLoginAndTheNextStartStaysSignedOut() {
        val (activity, screen) = run.openHome()
        // The side bar: the profile, Search, Home, then Movies.
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.focusedTexts().firstOrNull() == "Night Shift at Orbit Station" })
        // Left of the first film, which has the focus, into Movies' side bar, down to its last entry.
        screen.step("DPAD_LEFT")
        repeat(14) { if (screen.focusedTexts().firstOrNull() != "Sign out") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Sign out?"))
        // Focus starts on Cancel; Sign out is to its right.
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Login })
        assertTrue(screen.waitFor("Forgot password?"))
        assertEquals(null, AuthSession.accessToken)
        // The next start finds no stored session.
        val (next, nextScreen) = run.launch()
        assertTrue(nextScreen.waitFor("Forgot password?"))
        nextScreen.settle(3000)
        assertEquals(Route.Login, next.currentRoute())
        assertFalse(nextScreen.texts().contains("Alex"))
    }
}

/** The kids-exit PIN: leaving the Kids skin asks for the parental PIN while the kids lock is on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class KidsExitOverlayTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun leavingKidsAsksForThePinAWrongOneKeepsKidsTheRightOneOpensTheChooser() {
        val store = PreferenceStore(RuntimeEnvironment.getApplication())
        runBlocking {
            store.setKidsLockEnabled(true)
            store.dataStore.edit { it[store.pinHashKey] = with(PreferenceStore) { "1234".sha256Short() } }
        }
        val (activity, screen) = run.openHome()
        // The side bar's skin toggle (below Settings) switches to Kids.
        listOf("DPAD_UP", "DPAD_UP").forEach(screen::step)
        repeat(12) { if (screen.focusedTexts().firstOrNull() != "Cinema") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { activity.skinState.value == theme.AppSkin.Kids })
        // Home reloads for Kids; back into the side bar to its toggle, now labelled Kids.
        listOf("DPAD_LEFT", "DPAD_UP", "DPAD_UP").forEach(screen::step)
        repeat(12) { if (screen.focusedTexts().firstOrNull() != "Kids") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Parental controls"))
        repeat(4) { screen.key("DPAD_CENTER") }
        assertTrue(screen.waitFor("Incorrect PIN"))
        assertEquals(theme.AppSkin.Kids, activity.skinState.value)
        assertEquals(Route.Home, activity.currentRoute())
        // 1 2 3 on the keypad's first row, then 4 below the 1.
        listOf("DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_DOWN", "DPAD_LEFT", "DPAD_LEFT", "DPAD_CENTER")
            .forEach(screen::step)
        assertTrue(screen.waitFor("Who's watching?"))
        assertEquals(Route.Profiles, activity.currentRoute())
        // The chooser focuses its first profile once its list is in.
        assertTrue(screen.waitUntil { screen.focusedTexts().firstOrNull() == "Alex" })
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home })
        assertEquals(theme.AppSkin.DarkCinema, activity.skinState.value)
    }
}
