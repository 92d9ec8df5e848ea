package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search's Ask: a query no title matches, then Hey Mira's answers from the server's catalogue, its pick played (ItemClickHandler). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HeyMiraTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun askSendsTheQueryToHeyMiraAndShowsItsAnswerAndPicks() {
        val (activity, screen) = run.openSearch()
        screen.type("zebra quartz")
        assertTrue(screen.waitFor("No results"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("I couldn't find anything for \"zebra quartz\""))
        screen.step("DPAD_UP")
        screen.type("play night shift")
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Here is 1 pick for \"play night shift\"."))
        // The answer's target on its panel, and the focus on its pick, which plays the title (ItemClickHandler's routeItem).
        assertTrue(screen.waitUntil { screen.focusedTexts().firstOrNull() == "Night Shift at Orbit Station" })
        assertTrue("Play Night Shift at Orbit Station" in screen.texts())
        screen.step("DPAD_CENTER")
        assertEquals("Night Shift at Orbit Station", (activity.currentRoute() as PlayerRoute).item.title)
    }
}
