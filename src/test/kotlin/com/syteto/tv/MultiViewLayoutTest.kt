package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The multi-view's last channels come back when the app starts again, and a saved layout is restored; the app's stop hands the leases back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MultiViewLayoutTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theLastChannelsAndASavedLayoutComeBack() {
        val (_, screen) = run.openMultiView()
        // Save layout keeps Metro News 24 and City Weather.
        screen.step("DPAD_DOWN")
        assertTrue(screen.focusAlongRow("Save layout"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Sports 2-up"))
        // City Weather replaced by Stadium One.
        screen.step("DPAD_UP")
        repeat(2) { if ("City Weather" !in screen.focusedTexts()) screen.step("DPAD_RIGHT") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Replace City Weather"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.texts().contains("Stadium One") && !screen.texts().contains("City Weather") })
        // The wall's ids are stored once the new tile has started.
        val stored = run.controller.get().getSharedPreferences("multiview_layouts", 0)
        assertTrue(screen.waitUntil { "201" in stored.getString("last_channel_ids", "").orEmpty() })
        // The app stops: the wall hands its tiles' leases back to the stand-in (ActionLambda kind 14).
        val leases = { run.api("/api/connections/capacity?conn_id=1").getInt("active_cons") }
        assertTrue(screen.waitUntil { leases() > 0 })
        run.controller.pause().stop()
        assertTrue(screen.waitUntil { leases() == 0 })
        // The app again: the wall opens with the last channels and offers the saved layout.
        run.controller.destroy()
        val (activity, again) = run.launchAndPick(null)
        check(again.waitFor("Trending", 60_000))
        activity.pushDestination(Route.MultiView)
        assertTrue(again.waitFor("Stadium One") && again.waitFor("Metro News 24") && again.waitFor("Sports 2-up"))
        assertTrue(!again.texts().contains("City Weather"))
        assertTrue(again.waitUntil { again.focusedTexts().contains("Metro News 24") })
        // The route's entry transition (240 ms) ends before the keys.
        again.settle(500)
        again.step("DPAD_DOWN")
        assertTrue(again.focusedTexts() == listOf("Sports 2-up"))
        again.step("DPAD_CENTER")
        assertTrue(again.waitUntil { again.texts().contains("City Weather") && !again.texts().contains("Stadium One") })
    }
}
