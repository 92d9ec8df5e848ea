package com.syteto.tv

import com.syteto.tv.data.EpgReminderStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live TV's guide panel: OK on a programme on now plays its channel; on one still to come it opens its details, whose Remind me sets a reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class GuidePanelTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun openGuide(screen: Screen) {
        // The header's Guide chip (Live, Search, Guide).
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.focusedTexts().contains("Morning Briefing") })
    }

    @Test
    fun aProgrammeOnNowPlaysAndOneToComeOpensItsDetails() {
        val (activity, screen) = run.openLiveTv()
        openGuide(screen)
        // MENU on a programme opens its details too (KeyNavigationHandler); Close, focused, returns to the cell.
        screen.step("MENU")
        assertTrue(screen.waitFor("Watch"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.focusedTexts().contains("Morning Briefing") })
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        assertEquals("Metro News 24", (activity.currentRoute() as Route.Player).item.title)
        // BACK hides the player's chrome, the second leaves.
        listOf("BACK", "BACK").forEach(screen::step)
        assertTrue(screen.waitFor("On now · News"))
        openGuide(screen)
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Remind me"))
        assertTrue(screen.texts().contains("World Desk"))
        // Up from Close, past Follow, to Remind me.
        listOf("DPAD_UP", "DPAD_UP", "DPAD_CENTER").forEach(screen::step)
        val reminder = EpgReminderStore(activity).loadReminders().single()
        assertEquals(101L to "World Desk", reminder.streamId to reminder.programTitle)
    }
}
