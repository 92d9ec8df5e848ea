package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Holding OK on a chooser tile edits the profile: a rename is saved, a delete removes it, both on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ProfileRenameDeleteTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aRenamedProfileAndADeletedOneShowInTheChooser() {
        run.storedSession()
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Robin"))
        listOf("hold:DPAD_CENTER", "type:Alexa", "TAB", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.profilesState.value.map { it.name } == listOf("Alexa", "Robin", "Kids") })
        assertTrue(screen.waitFor("Alexa"))
        assertEquals(Route.Profiles, activity.currentRoute())
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "hold:DPAD_CENTER", "TAB", "TAB", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.profilesState.value.map { it.name } == listOf("Alexa", "Robin") })
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Alexa", "Robin")) && "Kids" !in screen.texts() })
    }
}
