package com.syteto.tv.ui.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.Screen
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.ui.browse.browseTargetFor
import com.syteto.tv.ui.components.RailFocusMemory
import common.focusIndexFor
import common.focusRestoreKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
            )
        }
        val screen = Screen(activity)
        screen.settle()
        focus.requestFocus()
        screen.settle()
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("The Long Night", "Play", "Details")))
        assertEquals("http://127.0.0.1/b.jpg", backdrop)
        screen.key("DPAD_CENTER")
        assertEquals(listOf(movie), played)
    }

    @Test
    fun railHelpers() {
        val row = HomeRow("genre_28", "Action", emptyList<Any>(), 28, null, "movie", null, null, null)
        val spec = browseTargetFor(row)
        assertEquals("Action", spec.title)
        assertEquals(28, spec.genreId)
        assertEquals("genre_28", spec.railKey)
        assertEquals("genre_28", row.id)
        assertEquals("movie:42", movie.stableKey())
        assertEquals(2, focusIndexFor(0, "c", listOf("a", "b", "c")))
        assertEquals(1, focusIndexFor(5, "x", listOf("a", "b")))
        val key = focusRestoreKey("user:1", null, "home")
        assertNull(parseFocusTarget(key))
        RailFocusMemory.focusByRoute[key] = "foryou:For You\t42:x:null:null:movie"
        assertEquals(FocusTarget("foryou:For You", "42:x:null:null:movie", 0), parseFocusTarget(key))
    }
}
