package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creating a profile from the chooser's Add tile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class ProfileEditTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun creatingAProfileOpensItsHomeAndAddsItToTheChooser() {
        run.storedSession()
        val (activity, screen) = run.launch()
        assertTrue(screen.waitFor("Robin"))
        // Right to the Add tile; TAB leaves the name field (an arrow key stays in a text field
        // unless it comes from a D-pad device, which the test's keys have none of).
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER", "type:Sam", "TAB", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home && activity.currentProfile()?.name == "Sam" })
        activity.navigate(Route.Profiles)
        assertTrue(screen.waitFor("Who's watching?") && screen.texts().contains("Sam"))
    }
}
