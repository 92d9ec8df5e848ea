/*
 * Waits until Home has asked the server for both browse lists, stops the server, then goes by
 * D-pad to Movies. Its rails can then only come from what was fetched before.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's rows in, Movies' and Series' lists are fetched into memory (DelayedAccountSyncEffect): Movies then shows its rails with the server gone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomePrefetchTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun homePrefetchesMoviesAndSeriesSoMoviesOpensWithoutTheServer() {
        val (activity, screen) = run.openHome()
        // Stopping the server before both paths are served would leave the prefetch unfinished.
        assertTrue(screen.waitUntil { "/api/browse/movie" in run.server.served && "/api/browse/tv" in run.server.served })
        run.server.stop()
        // Two UPs reach the side bar's profile; three DOWNs pass Search and Home to Movies.
        listOf("DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.Browse("Movies"), activity.currentRoute())
        assertTrue(screen.waitFor("Harbour Lights"))
        assertTrue(screen.texts().contains("Popular"))
    }
}
