/*
 * Presses each key of a fixed list in order and, after each one, waits for the tile text that
 * should then hold the focus.
 */
package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live home's tile keys (ChannelNavigationKeyHandler): Right stops at a rail's end, Up and Down keep the column. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveTileKeysTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun tileKeysKeepTheColumnAndStopAtTheRailsEnd() {
        val (_, screen) = run.openLiveTv()
        assertTrue(screen.waitUntil { "Harbour FC vs Valley United" in screen.focusedTexts() })
        // Traced: Right moves to the second game, and a second Right stays there at the rail's
        // end. Down reaches +, then Metro News 24. Right goes to City Weather. Down goes to Court
        // and Field, and Up comes back to City Weather. A further Up returns to +.
        listOf(
            "DPAD_RIGHT" to "Northside Hawks vs Riverside Bears",
            "DPAD_RIGHT" to "Northside Hawks vs Riverside Bears",
            "DPAD_DOWN" to "+",
            "DPAD_DOWN" to "Metro News 24",
            "DPAD_RIGHT" to "City Weather",
            "DPAD_DOWN" to "Court and Field",
            "DPAD_UP" to "City Weather",
            "DPAD_UP" to "+",
        ).forEach { (key, focused) ->
            screen.step(key)
            // The message names the key and the text, so a failure shows which step went wrong.
            assertTrue("$key to $focused", screen.waitUntil { focused in screen.focusedTexts() })
        }
    }
}
