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
        // Home's prefetch takes the first warming answer, Movies the next two.
        run.server.warmBrowse("movie", 3)
        val (activity, screen) = run.openHome()
        assertTrue(screen.waitUntil { "/api/browse/movie" in run.server.served })
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.Browse("Movies"), activity.currentRoute())
        assertTrue(screen.waitFor("Getting your shows ready"))
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        assertTrue(run.server.served.count { it == "/api/browse/movie" } >= 4)
        assertTrue(screen.texts().none { it.startsWith("Getting your shows ready") })
    }
}
