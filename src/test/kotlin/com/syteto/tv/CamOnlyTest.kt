package com.syteto.tv

import com.syteto.tv.ui.components.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A film of which only a camera copy is out (the stand-in's Last Train to Marlow) opens the
 * player's cam-only card while the profile does not play camera copies; Watch anyway plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class CamOnlyTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aCamOnlyTitleShowsTheCardAndWatchAnywayPlaysIt() {
        val (activity, screen) = run.openHome()
        navigateToTab(activity, NavDestination.Discover)
        assertTrue(screen.waitFor("The Marlow Line Collection"))
        // The first collection, its first title, then Sources and the source picker's only release.
        assertTrue(screen.waitUntil { "The Marlow Line Collection" in screen.focusedTexts() })
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Last Train to Marlow") })
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("More Like This"))
        openSources(screen)
        assertTrue(screen.waitFor("1. Last.Train.to.Marlow.2018.CAM"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Only a camera recording of this title is out so far"))
        assertEquals(listOf("Watch anyway"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        assertTrue((activity.currentRoute() as Route.Player).item.streamUrl.orEmpty().contains("CAM"))
    }
}
