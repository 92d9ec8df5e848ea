/*
 * Launches with a stored session, presses keys from the Kids entry to Paper Rockets and on to its
 * detail page, and reads that page's texts; each group of keys goes only after the text it needs
 * has shown.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Kids profile's detail page: its skin reaches the page, which offers no rating there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class KidsDetailTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theKidsProfileGetsNoRateButton() {
        run.storedSession()
        val (_, screen) = run.launch()
        screen.waitFor("Kids")
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Paper Rockets"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("More info"))
        assertTrue(screen.texts().contains("Paper Rockets"))
        // The list check compares whole texts, so only an entry that reads exactly Rate would fail
        // it.
        assertFalse(screen.texts().contains("Rate"))
    }
}
