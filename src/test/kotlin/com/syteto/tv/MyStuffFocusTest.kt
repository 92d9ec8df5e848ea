/*
 * Posts progress for two films, opens My Stuff, and moves focus to the second of their cards. It
 * then opens that title's page and presses Back, expecting the same card to take the focus again.
 */
package com.syteto.tv

import com.syteto.tv.ui.components.NavDestination
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My Stuff keeps the focused card (FocusChangeHandler): back from a title's page, the focus is on it again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MyStuffFocusTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun backFromATitleFocusesItsCardAgain() {
        val (activity, screen) = run.openHome()
        listOf(5001, 5002).forEach {
            // A position of 600 out of 5000 leaves each film part-watched.
            run.api("/api/progress", JSONObject().put("tmdb_id", it).put("media_type", "movie").put("position", 600).put("duration", 5000))
        }
        navigateToTab(activity, NavDestination.MyStuff)
        val titles = listOf("Harbour Lights", "The Copper Key")
        assertTrue(screen.waitUntil { screen.texts().containsAll(titles) })
        // The second title in on-screen order, so the test holds whichever order the server lists
        // them in.
        val second = screen.texts().filter { it in titles }[1]
        // At most six steps right; the guard stops stepping once that card has focus.
        repeat(6) { if (screen.focusedTexts().firstOrNull() != second) screen.step("DPAD_RIGHT") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("More Like This"))
        screen.key("BACK")
        // Back must put the focus on the card that was opened, not on the first one.
        assertTrue(screen.waitUntil { screen.focusedTexts().firstOrNull() == second })
    }
}
