package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's hero shows the featured titles in turn, the best rated first, the next after 9 s (autoAdvance); one with a trailer gets the Trailer chip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeFeaturedTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theHeroMovesOnToTheNextFeaturedTitle() {
        val (_, screen) = run.openHome()
        assertTrue(screen.waitFor("A fox cub sets out to return the moon's lost reflection."))
        // Its backdrop is fetched for the art behind Home (the tree's HomeComposables lambda).
        assertTrue(screen.waitUntil { run.server.served.any { it.startsWith("/api/img/w1280/") } })
        assertTrue(screen.waitFor("A valley town where every neighbour keeps one secret too many."))
        // Quiet Valley has a trailer: the hero's Trailer chip comes 5 s after it shows.
        assertTrue(screen.waitUntil { "Trailer" in screen.texts() })
        assertFalse(screen.texts().contains("A fox cub sets out to return the moon's lost reflection."))
    }
}
