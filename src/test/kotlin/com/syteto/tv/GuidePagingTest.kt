package com.syteto.tv

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guide pages through a long channel list: 120 channels a page, the next as its rows near the end, programmes on every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class GuidePagingTest {
    private val run = AppRun().apply { server.addChannels(250) }

    @After
    fun stop() = run.stop()

    @Test
    fun theGuideLoadsTheNextPageOfChannelsAsItsRowsNearTheEnd() {
        val (activity, screen) = run.openHome()
        // The side bar's Guide.
        listOf("DPAD_UP", "DPAD_UP").forEach(screen::step)
        repeat(8) { if (screen.focusedTexts().firstOrNull() != "Guide") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertEquals(Route.Guide, activity.currentRoute())
        // The first page, then at once the second.
        assertTrue(screen.waitFor("| 240 channels"))
        // Scrolled to the last loaded rows, the guide asks the third page.
        scrollTo(screen, 239)
        assertTrue(screen.waitFor("| 256 channels"))
        scrollTo(screen, 255)
        assertTrue(screen.waitFor("Channel 256"))
        // Rows past the view model's first 120 get their programmes as they come into view.
        assertTrue(screen.waitUntil { screen.texts().any { it.matches(Regex("\\d+:\\d\\d - \\d+:\\d\\d")) } })
    }

    /** Scrolls the channel rows (the screen's vertical list; the games on now lie in a row under it) to [index]. */
    private fun scrollTo(screen: Screen, index: Int) {
        fun rows() = screen.allNodes().firstOrNull {
            it.config.getOrNull(SemanticsActions.ScrollToIndex) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        }
        assertTrue(screen.waitUntil { rows() != null })
        rows()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        screen.settle()
    }
}
