package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sources on a film's detail page: the server's releases, and the one picked is the one resolved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SourcePickerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun sourcesListsTheFilmsSourcesAndThePickedOneIsResolvedForThePlayer() {
        val (activity, screen) = run.openNightShift()
        openSources(screen)
        assertTrue(screen.waitFor("Choose a source"))
        assertTrue(screen.waitFor("2. Night.Shift.at.Orbit.Station.2023.1080p.WEB-DL"))
        // The first arrow gives the window its focus, on the first release; the next moves to the second.
        screen.key("DPAD_DOWN")
        assertEquals("1. Night.Shift.at.Orbit.Station.2023.2160p.WEB-DL", screen.focusedTexts().first())
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.streamUrl.orEmpty().contains("1080p") })
        // BACK hides the player's chrome, the second leaves.
        assertTrue(screen.waitFor("Playing"))
        listOf("BACK", "BACK").forEach(screen::step)
        assertTrue(activity.currentRoute() is Route.SourcePicker)
    }
}
