package com.syteto.tv

import com.syteto.tv.data.PlaybackErrorMessages
import com.syteto.tv.data.NoSource
import com.syteto.tv.data.PlaybackItem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's sources in turn: a failing one hands over to the next; when all fail it says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PlayerFailoverTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aFailingSourceHandsOverToTheNextAndNoneLeftShowsTheMessage() {
        val (activity, screen) = run.openHome()
        val missing = run.server.baseUrl + "/media/missing"
        val good = run.server.baseUrl + "/media/film.wav"
        activity.navigate(Route.Player(PlaybackItem("a", "Two Sources", "Movie", missing, sourceUrls = listOf(missing, good))))
        assertTrue(screen.waitFor("Playing"))
        activity.navigate(Route.Player(PlaybackItem("b", "No Good Source", "Movie", missing)))
        assertTrue(screen.waitFor(PlaybackErrorMessages.userMessage(NoSource(null, false))))
    }
}
