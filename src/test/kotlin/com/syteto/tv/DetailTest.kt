package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A film's detail page, opened from Home's rails: the server's details, More info, Liked it reaching the stand-in, and a related title. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class DetailTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun detailShowsTheServersDetailsMoreInfoSendsARatingAndOpensARelatedTitle() {
        val (activity, screen) = run.openNightShift()
        val expected = listOf("A maintenance crew on a quiet space station finds a second, unlisted airlock.", "Cast", "Teo Brandt", "Role 1", "The Copper Key")
        assertTrue(screen.waitUntil { screen.texts().containsAll(expected) })
        // Play, My List, More info.
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Close"))
        assertTrue(screen.texts().containsAll(listOf("Science Fiction \u00b7 Thriller", "Close")))
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { "Close" !in screen.texts() })
        // More info, Trailer, Rate: the rating card, focus on Liked it.
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("What did you think?"))
        assertEquals(listOf("Liked it"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Saved - thanks"))
        assertEquals(1, run.api("/api/rating/movie/5004").getInt("rating"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { "Liked" in screen.texts() && "Done" !in screen.texts() })
        // A title of "More Like This" opens its own page; BACK comes back to this one.
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertEquals("The Copper Key", (activity.currentRoute() as Route.Detail).item.title)
        assertTrue(screen.waitFor("A locksmith is hired"))
        screen.key("BACK")
        assertEquals("Night Shift at Orbit Station", (activity.currentRoute() as Route.Detail).item.title)
    }
}
