package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Online: trending, then a YouTube search of the stand-in's videos; a result opens in the YouTube route. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class OnlineTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun searchReplacesTrendingAndAVideoOpensInTheYouTubeRoute() {
        val (activity, screen) = run.openOnline()
        screen.step("type:harbour")
        screen.step("ENTER")
        // The stand-in matches titles and channels: Harbour Kitchen's three videos.
        assertTrue(screen.waitFor("Results for “harbour”"))
        assertTrue(screen.waitUntil { screen.texts().count { it == "Harbour Kitchen" } == 3 })
        assertFalse(screen.texts().contains("Trending on YouTube"))
        // Emptying the field brings trending back; the query searched again with OK (the field's key
        // handler, LiveTvKeyHandler3 kind 1) lists the results again.
        screen.step("type:")
        assertTrue(screen.waitFor("Trending on YouTube"))
        assertFalse(screen.texts().any { it.startsWith("Results for") })
        listOf("type:harbour", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.texts().contains("Results for “harbour”") && screen.texts().count { it == "Harbour Kitchen" } == 3 })
        // The tree's field (AuthSearchLambda) leaves on a remote's D-pad, which these keys do not come from: TAB moves on.
        screen.step("TAB")
        val title = screen.focusedTexts().first()
        assertEquals("Harbour Kitchen", screen.focusedTexts()[1])
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.YouTube)?.title == title })
    }
}

/** Online's account: pairing by device code, then subscriptions, a channel's videos, liked videos and sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class OnlineAccountTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun pairingBringsSubscriptionsAndLikedVideosUntilSignOut() {
        val (_, screen) = run.openOnline()
        assertTrue(screen.downTo("Connect YouTube account"))
        screen.step("DPAD_CENTER")
        // The code to enter on the verification page, until the stand-in approves it (third poll).
        assertTrue(screen.waitFor("and enter the code"))
        assertTrue(screen.waitFor("Subscriptions"))
        assertTrue(run.api("/api/youtube/status").getBoolean("signed_in"))
        // A subscription's chip shows its channel's videos under it (Smoking Mackerel is not trending); the liked videos follow.
        assertTrue(screen.downTo("Harbour Kitchen"))
        screen.step("DPAD_CENTER")
        screen.step("DPAD_DOWN")
        assertTrue(screen.waitFor("Smoking Mackerel on a Balcony"))
        screen.step("DPAD_DOWN")
        assertTrue(screen.waitFor("Liked Videos") && screen.texts().contains("Quiet Valley Loop, Full Hike"))
        // Sign out: the panel offers the pairing again, the account's rows go.
        assertTrue(screen.downTo("Sign out of YouTube"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Connect YouTube account"))
        assertFalse(screen.texts().contains("Liked Videos") || screen.texts().contains("Subscriptions"))
        assertFalse(run.api("/api/youtube/status").getBoolean("signed_in"))
    }
}

/** Moves down until [label] alone has focus (at most twelve steps; TAB out of the empty search field). */
private fun Screen.downTo(label: String): Boolean {
    repeat(12) { if (focusedTexts() == listOf(label)) return true; step(if (focusedTexts().all { it.isEmpty() }) "TAB" else "DPAD_DOWN") }
    return focusedTexts() == listOf(label)
}
