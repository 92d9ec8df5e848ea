/*
 * Renders HomeHero alone in a Robolectric ComponentActivity with one featured movie and no current
 * item, recording what its callbacks receive. It checks the texts shown, that the featured
 * backdrop is reported through onBackdrop, and that DPAD_CENTER on the focused hero calls onPlay
 * with the movie.
 */
package com.syteto.tv.ui.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.Screen
import com.syteto.tv.data.HomeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.Skin

@RunWith(RobolectricTestRunner::class)
class HomeHeroTest {

    private val movie = HomeItem(
        id = "42", title = "The Long Night", mediaType = "movie", backdropUrl = "http://127.0.0.1/b.jpg",
        year = 2021, rating = 7.25, synopsis = "A town waits for morning.",
    )

    @Test
    fun heroShowsTheFeaturedTitleAndPlaysIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val played = mutableListOf<HomeItem>()
        var backdrop: String? = null
        val focus = FocusRequester()
        activity.setContent {
            HomeHero(
                item = null, liveChannel = null, featured = listOf(movie), skin = Skin.Cinema,
                playing = false, muted = true, fullscreen = false, focusRequester = focus,
                onFocused = {}, onFullscreen = {}, onPlay = { played += it }, onOpenDetails = {},
                onOpenGuide = {}, onBackdrop = { backdrop = it }, onHeroChange = {}, onPreview = {},
                loading = false, error = null,
            )
        }
        val screen = Screen(activity)
        // A FocusRequester must be attached to a composed node before requestFocus, so the content
        // is settled first.
        screen.settle()
        focus.requestFocus()
        screen.settle()
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("The Long Night", "Play", "Details")))
        assertEquals("http://127.0.0.1/b.jpg", backdrop)
        // The key goes to the focused hero, and played must hold the featured movie and nothing
        // else.
        screen.key("DPAD_CENTER")
        assertEquals(listOf(movie), played)
    }
}
