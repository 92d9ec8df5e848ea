package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Movies while the catalogue still warms: the tree's PageLoader shows the warming line and asks again until the rails come. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class BrowseWarmingTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun moviesWaitsOutAWarmingCatalogue() {
        // The films' catalogue warms (Home's prefetch too gets no rows) until the page has asked and shown the line.
        run.server.warmBrowse("movie", 1000)
        val (activity, screen) = run.openHome()
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.Browse("Movies"), activity.currentRoute())
        assertTrue(screen.waitFor("Getting your shows ready"))
        val asked = run.server.served.count { it == "/api/browse/movie" }
        run.server.warmBrowse("movie", 0)
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        assertTrue(run.server.served.count { it == "/api/browse/movie" } > asked)
        assertTrue(screen.texts().none { it.startsWith("Getting your shows ready") })
    }
}
