package com.syteto.tv

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The area's lineup fills the Your-channels picker (GET /api/live/lineup); a channel picked there joins the rail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class YourChannelsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aChannelPickedFromTheLineupJoinsYourChannels() {
        val (_, screen) = run.openLiveTv()
        // Down to Your channels' add tile; the picker lists the lineup, none picked.
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("0 / 6"))
        assertTrue(screen.texts().containsAll(listOf("City Weather", "Metro News 24", "Toon Town")))
        val row = screen.allNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "picker_row_101" }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // POST /api/live/your-channels, then the home again: the rail holds the channel.
        assertTrue(screen.waitFor("1 / 6"))
        screen.step("BACK")
        assertTrue(screen.waitUntil { screen.texts().let { it.indexOf("Your channels") in 0 until it.indexOf("Metro News 24") } })
    }
}
