package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings › Support: Report a problem sends the form to the server, and the section then shows the report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsReportTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun reportAProblemSendsTheReportAndTheSupportSectionShowsIt() {
        val (_, screen) = run.openSettings()
        // Down past the page's rows to the Support section's button.
        repeat(18) { if (screen.focusedTexts().firstOrNull() != "Report a problem") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        // The form opens on the screen it came from; down past Type and Impact to the detail field.
        assertTrue(screen.waitFor("Screen: Settings"))
        repeat(3) { screen.step("DPAD_DOWN") }
        screen.type("Every film stalls after a minute")
        repeat(3) { if (screen.focusedTexts().firstOrNull() != "Send report") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Thanks - report #1 received."))
        // Close: the section reloads the account's reports from the server.
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Last report #1: received - the team can already see your device logs"))
    }
}
