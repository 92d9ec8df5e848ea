package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The side bar's destinations beyond the first six: Series, My Stuff and Online open their screens (navigateToTab, the pages' onOnline). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SideBarTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun Screen.downTo(label: String) {
        repeat(12) { if (focusedTexts().firstOrNull() != label) step("DPAD_DOWN") }
        assertEquals(label, focusedTexts().firstOrNull())
    }

    @Test
    fun seriesMyStuffAndOnlineOpenFromTheSideBar() {
        val (activity, screen) = run.openHome()
        listOf("DPAD_UP", "DPAD_UP").forEach(screen::step)
        screen.downTo("Series")
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Robot Garden"))
        assertEquals(Route.Browse("Series"), activity.currentRoute())
        // The series page has the same side bar: Left into it, then on to My Stuff.
        repeat(3) { if (screen.focusedTexts().firstOrNull() != "Series") screen.step("DPAD_LEFT") }
        screen.downTo("My Stuff")
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Your list is empty"))
        assertEquals(Route.Browse("My Stuff"), activity.currentRoute())
        // My Stuff's side bar, its last destination: Online.
        repeat(3) { if (screen.focusedTexts().firstOrNull() != "My Stuff") screen.step("DPAD_LEFT") }
        screen.downTo("Online")
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Building a Paper Rocket That Actually Flies"))
        assertEquals(Route.Online, activity.currentRoute())
    }
}
