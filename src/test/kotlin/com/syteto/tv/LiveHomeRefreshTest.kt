package com.syteto.tv

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live home reloads itself every minute (ScorePollingLoop): a channel added on the server shows with no key pressed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveHomeRefreshTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theLiveHomeReloadsAChannelAddedOnTheServer() {
        val (_, screen) = run.openLiveTv()
        // A tile of Your channels: its programme on now over the channel's name and next programme.
        fun inYourChannels() = screen.texts().let { t ->
            t.indexOf("Your channels") >= 0 && t.drop(t.indexOf("Your channels")).takeWhile { it != "On now · News" }.any { "City Weather" in it }
        }
        check(!inYourChannels())
        // Another device adds City Weather to the account's channels; the next poll brings it into the rail.
        run.api("/api/live/your-channels", JSONObject().put("canonical_id", "102"))
        // A minute of the app's clock: a second of it a round.
        assertTrue(screen.waitUntil(120_000) { screen.settle(1_000); inYourChannels() })
    }
}
