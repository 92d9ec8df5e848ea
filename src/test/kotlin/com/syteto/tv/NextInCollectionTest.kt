package com.syteto.tv

import com.syteto.tv.ui.components.NavDestination
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At the credits of a film of a collection (the stand-in's Moonlit Tales: Little Fox and the Moon,
 * then Paper Rockets) the end card offers the collection's next film, which opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class NextInCollectionTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theEndCardOpensTheCollectionsNextFilm() {
        val (activity, screen) = run.openHome()
        navigateToTab(activity, NavDestination.Discover)
        assertTrue(screen.waitUntil { "The Marlow Line Collection" in screen.focusedTexts() })
        repeat(3) { if ("Moonlit Tales Collection" !in screen.focusedTexts()) screen.step("DPAD_RIGHT") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Little Fox and the Moon") })
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("More Like This"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertTrue(screen.waitFor("Next in the collection"))
        repeat(4) { if ("Paper Rockets" !in screen.focusedTexts()) screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Fold. Aim. Fly."))
    }
}
