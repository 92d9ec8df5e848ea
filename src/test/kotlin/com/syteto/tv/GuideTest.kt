package com.syteto.tv

import android.app.AlarmManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveFavoritesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's Guide: the server's channels and programmes, a reminder, a favourite, and a channel played. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class GuideTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theGuideListsTheServersChannelsSetsAReminderAndAFavouriteAndPlaysAChannel() {
        val (activity, screen) = run.openHome()
        // The side bar: the profile, then Search, Home, Movies, Live TV and Guide.
        (listOf("DPAD_UP", "DPAD_UP") + List(5) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.Guide, activity.currentRoute())
        assertTrue(screen.waitFor("Metro News 24"))
        assertTrue(screen.texts().any { it.endsWith("| 6 channels") })
        // Under the grid, the game on now.
        assertTrue(screen.waitFor("Harbour FC vs Valley United"))
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT").forEach(screen::step)
        // The first channel's next programme has not started: its bell sets a reminder and an alarm.
        val next = screen.focusedTexts().first()
        clickInside(screen, next)
        // Both stores write on the IO dispatcher (the tree's ReminderKeysRefreshEffect and FavoritesLoadEffect).
        assertTrue(screen.waitUntil { EpgReminderStore(activity).loadReminders().isNotEmpty() })
        val reminder = EpgReminderStore(activity).loadReminders().single()
        assertEquals(101L to next, reminder.streamId to reminder.programTitle)
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        assertTrue(screen.waitUntil { alarms.scheduledAlarms.isNotEmpty() })
        assertEquals(listOf(reminder.start * 1000), alarms.scheduledAlarms.map { it.triggerAtTime })
        // Left of the programmes, the channel's star.
        listOf("DPAD_LEFT", "DPAD_LEFT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { LiveFavoritesStore(activity).getFavoriteIds() == setOf("101") })
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertEquals("Metro News 24", (activity.currentRoute() as Route.Player).item.title)
        // BACK hides the player's chrome, the second leaves.
        assertTrue(screen.waitFor("Playing"))
        listOf("BACK", "BACK").forEach(screen::step)
        assertEquals(Route.Guide, activity.currentRoute())
    }

    /** A click on the control inside the programme cell titled [title] (its bell has no text to focus by). */
    private fun clickInside(screen: Screen, title: String) {
        fun SemanticsNode.all(): List<SemanticsNode> = children.flatMap { listOf(it) + it.all() }
        var cell = screen.allNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true }
        while (SemanticsActions.OnClick !in cell.config) cell = cell.parent!!
        cell.all().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
    }
}
