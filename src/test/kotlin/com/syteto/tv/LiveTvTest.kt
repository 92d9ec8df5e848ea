package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's Live TV: the live home's rails from the server's catalogue, and a channel on now played from it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveTvTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theLiveHomeShowsTheServersGamesAndChannelsAndPlaysAChannel() {
        val (activity, screen) = run.openHome()
        // The side bar: the profile, then Search, Home, Movies and Live TV.
        (listOf("DPAD_UP", "DPAD_UP") + List(4) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.LiveTv, activity.currentRoute())
        // The first visit asks for the area; BACK leaves it as it is (and it is not asked again).
        assertTrue(screen.waitFor("Fort Myers–Naples"))
        screen.step("BACK")
        assertTrue(screen.waitFor("On now · News"))
        // The first game has the focus, with its league, status and the channel that carries it.
        assertEquals(listOf("Harbour FC vs Valley United", "LIVE", "Coastal League · LIVE", "Stadium One"), screen.focusedTexts())
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("Games & events", "Northside Hawks vs Riverside Bears", "Your channels", "+", "Metro News 24", "City Weather")))
        // Down from the games rail, past Your channels, to the first channel on now.
        listOf("DPAD_DOWN", "DPAD_DOWN").forEach(screen::step)
        assertTrue(screen.focusedTexts().contains("Metro News 24"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().contains("Metro News 24"))
        assertEquals(listOf(run.server.baseUrl + "/media/live-101.wav"), (activity.currentRoute() as Route.Player).item.sourceUrls)
        // BACK hides the player's chrome, the second leaves.
        listOf("BACK", "BACK").forEach(screen::step)
        assertEquals(Route.LiveTv, activity.currentRoute())
    }

    @Test
    fun savingTheAreaOnTheFirstVisitShowsTheLiveHome() {
        val (activity, screen) = run.openHome()
        run.server.clearArea(run.server.email)
        (listOf("DPAD_UP", "DPAD_UP") + List(4) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        // No saved area: the first-run dialog (its search field, languages and Save, no Cancel).
        assertTrue(screen.waitFor("Choose your area"))
        listOf("TAB", "TAB").forEach(screen::step)
        assertEquals(listOf("Save"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        // Saved: the live home of that area (with its area card over it), not Home.
        assertTrue(screen.waitFor("Fort Myers–Naples"))
        assertEquals(Route.LiveTv, activity.currentRoute())
        screen.step("BACK")
        assertTrue(screen.waitFor("On now · News"))
    }
}
