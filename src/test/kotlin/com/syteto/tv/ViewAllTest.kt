package com.syteto.tv

import com.syteto.tv.ui.navigation.GridCursor
import com.syteto.tv.ui.navigation.NavigationCursors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routing.routeKey

/** A Home rail's More tile opens its view-all grid (the stand-in's catalogue); OK on a title opens its detail page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ViewAllTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theMoreTileListsTheRailsTitlesAndOkOpensOne() {
        val (activity, screen) = run.openHome()
        // Into the Trending rail, then past its eight titles to the More tile.
        (listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN") + List(8) { "DPAD_RIGHT" }).forEach(screen::step)
        assertEquals(listOf("More"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertEquals("Trending", (activity.currentRoute() as Route.ViewAll).spec.title)
        assertTrue(screen.waitFor("Robot Garden"))
        val titles = listOf(
            "Night Shift at Orbit Station", "Quiet Valley", "Paper Rockets", "Harbour Lights",
            "Little Fox and the Moon", "The Copper Key", "Last Train to Marlow", "Robot Garden",
        )
        assertTrue(screen.texts().toString(), screen.texts().containsAll(titles))
        screen.settle()
        assertEquals(listOf("Night Shift at Orbit Station"), screen.focusedTexts())
        screen.step("DPAD_RIGHT")
        screen.step("DPAD_CENTER")
        assertEquals("Quiet Valley", (activity.currentRoute() as Route.Detail).item.title)
        assertTrue(screen.waitFor("Cast"))
        screen.key("BACK")
        assertTrue(activity.currentRoute() is Route.ViewAll)
        // Back on the grid, the picked title has the focus again.
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Quiet Valley") })
        screen.key("BACK")
        assertEquals(Route.Home, activity.currentRoute())
    }
}

/** A view-all grid whose saved place lies past its titles (it held a later page before) focuses the last one; a class of its own, so one app run per JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ViewAllSavedPlaceTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aSavedPlacePastTheEndOfTheGridFocusesItsLastTitle() {
        val (activity, screen) = run.openHome()
        (listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN") + List(8) { "DPAD_RIGHT" } + "DPAD_CENTER").forEach(screen::step)
        val route = activity.currentRoute() as Route.ViewAll
        assertTrue(screen.waitFor("Robot Garden"))
        screen.settle()
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Cast"))
        // The place saved when the grid held more than its eight titles (a later page was loaded).
        NavigationCursors.save(routeKey(route), GridCursor(30))
        screen.key("BACK")
        assertTrue(activity.currentRoute() is Route.ViewAll)
        // The place is clamped to the last title, which takes the focus.
        assertTrue(screen.lines().toString(), screen.waitUntil { screen.focusedTexts() == listOf("Last Train to Marlow") })
    }
}
