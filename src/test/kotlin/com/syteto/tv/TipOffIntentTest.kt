package com.syteto.tv

import android.content.Context
import android.content.Intent
import com.syteto.tv.data.AuthSession
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tip-off notification's intent (tip_event_id) at launch with a stored session: the tip-off card after the pick. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TipOffIntentTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theTipOffIntentReachesTheTipOffCardAfterThePick() {
        run.storedSession()
        val (activity, screen) = run.launch(Intent(Intent.ACTION_MAIN).putExtra("tip_event_id", "ev-1"))
        assertTrue(screen.waitFor("Alex"))
        // The tip-off that Alex's follow of the stand-in's game on now stored as scheduleTipOff does (under the
        // account label of Alex's selection, its id), not opening at once.
        val tip = JSONObject().put("owner", "${AuthSession.userId}:6f1c2a9e-3b4d-4c1a-9e2f-0a1b2c3d4e01").put("start", System.currentTimeMillis()).put("auto", false)
        activity.getSharedPreferences("tip_off", Context.MODE_PRIVATE).edit().putString("ev-1", tip.toString()).commit()
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Watching something else? Switch at tip-off"))
        assertTrue(activity.pendingRequest.value?.eventId == "ev-1")
        // Made again as after the process died, the start applies the same intent on the stored profile: it opens no
        // route itself, so the start-up goes on to Home.
        val again = Screen(run.controller.recreate().get())
        assertTrue(again.waitFor("Trending"))
    }
}
