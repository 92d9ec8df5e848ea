package com.syteto.tv

import android.content.Intent
import com.syteto.tv.data.AuthSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live TV intent at launch on a paid account (the test's own setPaid) with a stored session: Live TV after the pick. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveTvLinkPaidTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun onAPaidAccountTheLiveTvIntentOpensLiveTvAfterThePick() {
        run.server.setPaid(run.server.email)
        run.storedSession()
        val (activity, screen) = run.launch(Intent(Intent.ACTION_MAIN).putExtra("screen", "livetv"))
        assertTrue(screen.waitFor("Alex"))
        assertTrue(screen.waitUntil { AuthSession.isEntitled })
        screen.waitUntil { screen.focusedTexts().firstOrNull() == "Alex" }
        screen.key("DPAD_CENTER")
        // The first visit asks to confirm the account's area (the stand-in's is 571).
        assertTrue(screen.waitFor("Fort Myers–Naples"))
        assertTrue(activity.currentRoute() == Route.LiveTv)
    }
}
