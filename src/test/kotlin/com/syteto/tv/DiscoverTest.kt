package com.syteto.tv

import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.browse.BrowseRowCache
import com.syteto.tv.ui.browse.BrowseSnapshot
import com.syteto.tv.ui.components.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routing.routeKey

/**
 * Discover, opened by the program's tab switch (navigateToTab, as a side rail's entry would): the
 * stand-in's collections, studios and networks in rails; a collection opens its titles, OK on one
 * its detail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class DiscoverTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun discoverShowsTheGroupsAndACollectionOpensItsTitles() {
        val (activity, screen) = run.openHome()
        navigateToTab(activity, NavDestination.Discover)
        val groups = listOf("Discover", "Collections", "The Marlow Line Collection", "Moonlit Tales Collection", "Studios", "Pebble Animation")
        // The rails load side by side (LoadDiscoverCounts), so the test waits for all of them.
        screen.waitUntil { screen.texts().containsAll(groups) }
        assertEquals(Route.Discover, activity.currentRoute())
        assertTrue(screen.texts().toString(), screen.texts().containsAll(groups))
        // The first collection's card takes the focus (RequestFirstCardFocus).
        assertTrue(screen.waitUntil { "The Marlow Line Collection" in screen.focusedTexts() })
        screen.step("DPAD_CENTER")
        assertEquals("The Marlow Line Collection", (activity.currentRoute() as Route.Group).spec.name)
        assertTrue(screen.waitFor("Harbour Lights"))
        assertTrue(screen.texts().contains("Last Train to Marlow"))
        assertFalse(screen.texts().contains("Paper Rockets"))
        // The grid's first load focuses its first title.
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Last Train to Marlow") })
        screen.step("DPAD_CENTER")
        assertEquals("Last Train to Marlow", (activity.currentRoute() as Route.Detail).item.title)
        screen.key("BACK")
        assertTrue(activity.currentRoute() is Route.Group)
        screen.key("BACK")
        assertEquals(Route.Discover, activity.currentRoute())
    }

}

/** A person item (routeRequest, as a picked person is routed) opens the person's titles; a class of its own, so one app run per JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PersonPageTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aPersonsPageListsTheirTitles() {
        val (activity, screen) = run.openHome()
        val id = "Teo Brandt".hashCode() and 0xffffff
        routeRequest(HomeItem("person-$id", "Teo Brandt", "person", personId = id), {}, activity::pushDestination)
        assertEquals(id.toLong(), (activity.currentRoute() as Route.Person).personId)
        assertTrue(screen.waitUntil { screen.texts().contains("Night Shift at Orbit Station") && !screen.texts().contains("Trending") })
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Teo Brandt", "Harbour Lights")))
        assertFalse(texts.contains("Paper Rockets"))
        // The first load focuses the grid's first title.
        assertTrue(screen.waitUntil { screen.focusedTexts().size == 1 })
    }
}

/** A group grid back from the cache (a page of 20 of 2 pages) asks for page 2 once its shown cards reach the last 12; a class of its own, so one app run per JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class GroupPagingTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aGroupGridShowingCardsNearTheEndOfItsPageAsksForTheNext() {
        val (activity, screen) = run.openHome()
        navigateToTab(activity, NavDestination.Discover)
        assertTrue(screen.waitUntil { "The Marlow Line Collection" in screen.focusedTexts() })
        screen.step("DPAD_CENTER")
        val route = activity.currentRoute() as Route.Group
        assertTrue(screen.waitFor("Harbour Lights"))
        screen.key("BACK")
        assertTrue(screen.waitUntil { "Harbour Lights" !in screen.texts() })
        // As if page 1 of 2 had brought 20 titles: the grid shows its first rows, cards 9 and on among them.
        val titles = List(20) { HomeItem("${6000 + it}", "Saga Part ${it + 1}", "movie") }
        BrowseRowCache.setEntry(routeKey(route), BrowseSnapshot(titles, 1, 2, 0, 0))
        val asked = { run.server.served.count { it == "/api/collections/${route.spec.id}" } }
        val before = asked()
        activity.pushDestination(route)
        assertTrue(screen.waitFor("Saga Part 9"))
        screen.waitUntil(5_000) { asked() > before }
        assertEquals(before + 1, asked())
    }
}
