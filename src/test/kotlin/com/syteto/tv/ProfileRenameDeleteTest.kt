/*
 * Covers the profile edit screen that a long press on a chooser tile opens. The first test renames
 * the first profile and deletes the third, checking both profilesState order and the texts shown.
 * The second adds a profile held only on this device and checks that deleting it leaves the
 * server's three.
 */
package com.syteto.tv

import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import kotlinx.coroutines.runBlocking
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
        // A one-second hold on the first tile opens its edit screen. The typed name replaces Alex,
        // and two TABs take focus out of the field to the control that OK presses.
        listOf("hold:DPAD_CENTER", "type:Alexa", "TAB", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.profilesState.value.map { it.name } == listOf("Alexa", "Robin", "Kids") })
        assertTrue(screen.waitFor("Alexa"))
        assertEquals(Route.Profiles, activity.currentRoute())
        // Two RIGHTs reach the third tile, Kids. In its edit screen, two TABs then two RIGHTs land
        // on the delete control.
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "hold:DPAD_CENTER", "TAB", "TAB", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.profilesState.value.map { it.name } == listOf("Alexa", "Robin") })
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Alexa", "Robin")) && "Kids" !in screen.texts() })
    }

    @Test
    fun aProfileKeptOnlyOnTheDeviceIsDeletedToo() {
        run.storedSession()
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Robin"))
        // A profile this device holds but the server does not (not server-backed), after the server's three.
        runBlocking { ProfileRepository(activity).applyRemote(activity.profilesState.value + Profile("local-sam", "Sam"), { true }) }
        assertTrue(screen.waitFor("Sam"))
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "hold:DPAD_CENTER").forEach(screen::step)
        assertEquals(Route.ProfileEdit("local-sam"), activity.currentRoute())
        listOf("TAB", "TAB", "DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertEquals(listOf("Delete"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Profiles })
        // Waits up to 5 s for the list to return to the unchanged server names once the
        // device-only profile is gone.
        assertTrue(screen.waitUntil(5_000) { activity.profilesState.value.map { it.name } == listOf("Alex", "Robin", "Kids") })
        assertTrue(screen.waitUntil { "Sam" !in screen.texts() })
    }
}
