/*
 * Launches the app with a SEARCH intent and a stored session, picks a profile, and checks that
 * Home opens with the query, trimmed of its surrounding space and control character, handed to
 * search along with a Close control.
 */
package com.syteto.tv

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The system's SEARCH intent at launch with a stored session: Home with the search hand-off after the pick. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchIntentTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theSearchIntentOpensHomeWithTheHandOffAfterThePick() {
        // launchAndPick sends the intent at launch and then picks a profile; the raw query has a
        // leading space and a trailing control character, which the text assertion below expects
        // to be stripped.
        val (activity, screen) = run.launchAndPick(Intent(Intent.ACTION_SEARCH).putExtra("query", " orbit\u0007"))
        assertTrue(screen.waitFor("Trending"))
        // The hand-off may still be null when Trending first shows, so the test polls for it.
        assertTrue(screen.waitUntil { activity.searchHandoffState.value != null })
        assertEquals(Route.Home, activity.currentRoute())
        assertEquals("orbit", activity.searchHandoffState.value?.text)
        assertTrue(screen.texts().containsAll(listOf("orbit", "Close")))
    }
}
