package com.syteto.tv

import com.syteto.tv.data.ResponseParsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home after a profile is picked: the catalogue's rails, the keys, and BACK. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun homeShowsTheCatalogueRailsTheKeysMoveAlongThemAndBackReturns() {
        run.storedSession()
        val (activity, screen) = run.launch()
        screen.waitFor("Alex")
        screen.waitUntil { screen.focusedTexts().firstOrNull() == "Alex" }
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Trending"))
        // The first arrow gives the window its focus (the side bar), the next ones move it.
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN").forEach(screen::step)
        assertEquals(listOf("Night Shift at Orbit Station"), screen.focusedTexts())
        screen.key("DPAD_RIGHT")
        assertEquals(listOf("Quiet Valley"), screen.focusedTexts())
        screen.key("DPAD_CENTER")
        assertTrue(activity.currentRoute() is Route.Detail)
        // What a problem report would name: the screen and the title open there.
        assertEquals("detail" to "Quiet Valley", ResponseParsers.defaultTab to ResponseParsers.noteText)
        screen.key("BACK")
        assertEquals(Route.Home, activity.currentRoute())
        // Home shown again brings back the card it saved (HomeContent's restore).
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Quiet Valley") })
    }
}
