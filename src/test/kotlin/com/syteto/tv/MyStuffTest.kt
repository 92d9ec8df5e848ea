package com.syteto.tv

import com.syteto.tv.ui.components.homeNavItems
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My Stuff lists the titles put on My List (from a detail page) and, after them, the watched ones (the stand-in's history). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MyStuffTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun myStuffListsMyListThenTheWatchedTitles() {
        val (activity, screen) = run.openNightShift()
        // Harbour Lights was watched part-way.
        run.api("/api/progress", JSONObject().put("tmdb_id", 5001).put("media_type", "movie").put("position", 600).put("duration", 6720))
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("In My List"))
        screen.key("BACK")
        // Home again, on the card it saved, before the keys; left into the side bar, then down to My Stuff.
        assertTrue(screen.waitUntil { screen.focusedTexts().isNotEmpty() })
        val bar = homeNavItems.map { it.label }
        repeat(8) { if (screen.focusedTexts().firstOrNull() !in bar) screen.step("DPAD_LEFT") }
        repeat(12) { if (screen.focusedTexts().firstOrNull() != "My Stuff") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertEquals(Route.Browse("My Stuff"), activity.currentRoute())
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Night Shift at Orbit Station", "Harbour Lights")) })
        val texts = screen.texts()
        assertTrue(texts.indexOf("Night Shift at Orbit Station") < texts.indexOf("Harbour Lights"))
    }
}
