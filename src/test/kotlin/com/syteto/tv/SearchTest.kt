package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's Search: a typed query lists the server's matching titles, and OK on one opens its detail page; the app hidden clears the search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aTypedQueryListsTheMatchingTitleAndOkOpensItsDetail() {
        val (activity, screen) = run.openSearch()
        screen.type("orbit")
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        // Down from the field: the Ask button, then the first result.
        listOf("DPAD_DOWN", "DPAD_DOWN").forEach(screen::step)
        assertEquals("Night Shift at Orbit Station", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertEquals("Night Shift at Orbit Station", (activity.currentRoute() as Route.Detail).item.title)
        // BACK returns to the results; the app hidden (ON_STOP) and shown again, the search is cleared (SearchStopObserver).
        screen.step("BACK")
        assertEquals(Route.Search, activity.currentRoute())
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        run.controller.pause().stop()
        run.controller.start().resume()
        assertTrue(screen.waitFor("Keep typing to search"))
        assertFalse("Night Shift at Orbit Station" in screen.texts())
    }
}
