/*
 * Opens the Night Shift detail page and presses My List twice, checking the server's watchlist
 * after each press. It then walks right to Sources and expects a source-picker route for that film
 * that was not reached through the episode picker.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A film's detail page: My List adds it to the stand-in's watchlist and removes it again; Sources opens its source picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MyListTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /**
     * Titles in the order /api/watchlist lists them; an empty items array gives an empty list.
     */
    private fun watchlist(): List<String> {
        val items = run.api("/api/watchlist").getJSONArray("items")
        return List(items.length()) { items.getJSONObject(it).getString("title") }
    }

    @Test
    fun myListAddsAndRemovesTheFilmAndSourcesOpensItsPicker() {
        val (activity, screen) = run.openNightShift()
        // One step right reaches My List, and OK adds the film.
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("In My List"))
        assertTrue(screen.waitUntil { watchlist() == listOf("Night Shift at Orbit Station") })
        // The focus stays on the button, so OK removes the film; the wait polls the label and the
        // server until both agree.
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { "My List" in screen.focusedTexts() && watchlist().isEmpty() })
        // My List, More info, Trailer, Rate, Sources.
        repeat(4) { screen.step("DPAD_RIGHT") }
        assertEquals(listOf("Sources"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        val route = activity.currentRoute() as Route.SourcePicker
        // Pairing the values checks title and viaEpisodePicker in one assertion.
        assertEquals("Night Shift at Orbit Station" to false, route.item.title to route.viaEpisodePicker)
    }
}
