package com.syteto.tv

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Trailer on a detail page opens the YouTube route, which hosts the embedded player; its WebView
 * loads no page here, so after the embed's timeout the route offers the YouTube app, and Open in
 * YouTube hands the video to it and returns to the detail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class YouTubeTrailerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    @Test
    fun aTrailerIsHandedToTheYouTubeApp() {
        val (activity, screen) = run.openQuietValley()
        repeat(6) { if (screen.focusedTexts() != listOf("Trailer")) screen.step("DPAD_RIGHT") }
        val detail = activity.currentRoute()
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Loading Trailer"))
        // The route hosts the embed, ComposeLambda's last kind: the YouTubePlayerView (or the factory's plain fallback view).
        val hosted = views(activity.window.decorView).filter { it.parent?.javaClass?.simpleName == "ViewFactoryHolder" }
        assertEquals(1, hosted.size)
        assertTrue(hosted[0] is YouTubePlayerView || hosted[0].javaClass == View::class.java)
        // A key on the loading embed reaches its handler: the controls show, then hide again.
        screen.step("MEDIA_PLAY_PAUSE")
        assertTrue("0:00 / 0:00" in screen.texts())
        assertTrue(screen.waitUntil { "0:00 / 0:00" !in screen.texts() })
        assertTrue(screen.waitFor("Open in YouTube"))
        // The tree's exit prompt starts on Cancel; Open in YouTube is to its right.
        assertTrue(screen.waitFor("You'll leave MIRA"))
        assertEquals(listOf("Cancel"), screen.focusedTexts())
        listOf("DPAD_RIGHT", "DPAD_LEFT").forEach(screen::step)
        assertEquals(listOf("Cancel"), screen.focusedTexts())
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { activity.currentRoute() == detail })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/watch?v=qv-trailer-01", intent.dataString)
        assertEquals("com.google.android.youtube.tv", intent.`package`)
    }
}
