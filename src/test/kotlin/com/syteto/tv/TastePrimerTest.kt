package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A new profile's Home asks for its taste (GET /api/taste/onboard); the picks are saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TastePrimerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aNewProfilesPrimerSavesTheChosenGenreAndTitle() {
        run.storedSession()
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Robin"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER", "type:Sam", "TAB", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("What do you like to watch?"))
        // The first genre (Animation), the first of its titles (Paper Rockets), then Continue.
        listOf("DPAD_CENTER", "DPAD_DOWN", "DPAD_CENTER", "DPAD_DOWN").forEach(screen::step)
        assertEquals(listOf("Continue (2)"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { !screen.texts().contains("What do you like to watch?") })
        assertEquals(listOf("movie:5003") to listOf(16), run.server.tasteOf(run.server.email, "Sam"))
        assertFalse(screen.texts().contains("Skip"))
        assertEquals(Route.Home, activity.currentRoute())
    }
}

/** A primer that offers no genres shows its titles with Skip focused; a class of its own, so one app run per JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TastePrimerNoGenresTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aPrimerWithoutGenresStillOffersItsTitles() {
        run.server.tasteWithoutGenres = true
        run.storedSession()
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Robin"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER", "type:Sam", "TAB", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("What do you like to watch?"))
        // No genre chips to start on: the titles show, the dialog's first focus is Skip, and Skip closes it.
        assertTrue(screen.texts().containsAll(listOf("Paper Rockets", "Continue (0)")) && "Animation" !in screen.texts())
        assertEquals(listOf("Skip"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { !screen.texts().contains("What do you like to watch?") })
        assertEquals(Route.Home, activity.currentRoute())
    }
}
