package com.syteto.tv

import com.syteto.tv.data.PlaybackErrorMessages
import com.syteto.tv.data.NoSource
import com.syteto.tv.data.PlaybackItem
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's sources in turn: a failing one hands over to the next; when every release of an
 * episode fails (the stand-in lost Quiet Valley's S01E03), the no-source screen shows, and its Retry
 * resolves the episode again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PlayerFailoverTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aFailingSourceHandsOverToTheNextAndNoneLeftShowsTheNoSourceScreen() {
        val (activity, screen) = run.openQuietValley()
        // Sources (the episode picker first), the third episode of season 1, its first release.
        openSources(screen)
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Season 2", "E3")) })
        listOf("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("1. Quiet.Valley.2020.S01E03.1080p.WEB-DL"))
        listOf("DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        val message = PlaybackErrorMessages.userMessage(NoSource(null, false))
        assertTrue(screen.waitFor(message))
        assertTrue(screen.texts().contains("Retry"))
        val failed = (activity.currentRoute() as Route.Player).item
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.let { it !== failed } == true })
        assertTrue(screen.waitFor(message))
        assertNotSame(failed, (activity.currentRoute() as Route.Player).item)
        val missing = run.server.baseUrl + "/media/missing"
        val good = run.server.baseUrl + "/media/film.wav"
        activity.navigate(Route.Player(PlaybackItem("a", "Two Sources", "Movie", missing, sourceUrls = listOf(missing, good))))
        assertTrue(screen.waitFor("Playing"))
    }
}
