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

/** Browse all pages a long category: its next page comes as the rows near the end (LiveTvActions kind 2). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveChannelListPagingTest {
    private val run = AppRun().apply { server.addChannels(250) }

    @After
    fun stop() = run.stop()

    @Test
    fun allChannelsLoadsItsNextPageNearTheEnd() {
        val (_, screen) = run.openLiveTv()
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.focusedTexts().contains("Top Channels") })
        repeat(3) { if (!screen.focusedTexts().contains("All Channels")) screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("All Channels · 256 channels"))
        // The channel rows are the screen's last vertical list (the categories come first).
        fun rows() = screen.allNodes().lastOrNull {
            it.config.getOrNull(SemanticsActions.ScrollToIndex) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        }
        // The first two pages (240 rows) come one after the other (the list refuses an index past what
        // came: under load the second may still be on its way); a row past them is there once the third came.
        fun scrollTo(index: Int) = runCatching { rows()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }.isSuccess
        assertTrue(screen.waitUntil { scrollTo(239) })
        screen.settle()
        assertTrue(
            screen.waitUntil {
                scrollTo(250)
                screen.settle()
                screen.texts().any { it.matches(Regex("Channel 25\\d")) }
            },
        )
    }
}
