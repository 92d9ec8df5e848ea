package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Kids on an adult profile: the side bar's Kids entry brings Home's kids feed, and the adult pick after it the adult feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class KidsHomeTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theKidsEntryOnAnAdultProfileShowsTheKidsFeed() {
        val (activity, screen) = run.openHome()
        assertTrue(screen.waitFor("Harbour Lights"))
        // The side bar's skin toggle (below Settings, labelled with the skin it leaves) switches to Kids.
        listOf("DPAD_UP", "DPAD_UP").forEach(screen::step)
        repeat(12) { if (screen.focusedTexts().firstOrNull() != "Cinema") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        // The stand-in's kids titles, and none of its other titles.
        assertTrue(screen.waitUntil { "Little Fox and the Moon" in screen.texts() && "Harbour Lights" !in screen.texts() && "Quiet Valley" !in screen.texts() })
        // Leaving Kids (no lock) opens the chooser; Alex's Home is the adult feed again.
        listOf("DPAD_LEFT", "DPAD_UP", "DPAD_UP").forEach(screen::step)
        repeat(12) { if (screen.focusedTexts().firstOrNull() != "Kids") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Profiles && screen.focusedTexts().firstOrNull() == "Alex" })
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Harbour Lights"))
    }
}
