package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SEARCH on Home opens the search panel over it (the voice search's view-model); a typed query's result opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeOverlayTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun searchOnHomeOpensThePanelWhoseResultOpensItsPage() {
        val (activity, screen) = run.openHome()
        screen.key("SEARCH")
        assertTrue(screen.waitFor("Hey Lumo voice"))
        assertEquals(Route.Home, activity.currentRoute())
        screen.step("type:orbit")
        // The panel lists the stand-in's match under the query.
        assertTrue(screen.waitUntil { screen.texts().dropWhile { it != "orbit" }.contains("Night Shift at Orbit Station") })
        // TAB leaves the field (the test's keys come from no D-pad device) for the first result.
        listOf("TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Detail)?.item?.title == "Night Shift at Orbit Station" })
    }
}
