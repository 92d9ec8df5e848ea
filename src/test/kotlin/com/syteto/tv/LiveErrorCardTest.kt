package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A live line that ends (the stand-in's channel is a 30 s file) opens the live error card: Try
 * another channel (focused) opens the channel lists, where another channel is tuned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveErrorCardTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun anEndedChannelOffersAnotherChannel() {
        val (activity, screen) = run.openLiveTv()
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil(60_000) { screen.focusedTexts() == listOf("Try another channel") })
        assertTrue(screen.texts().containsAll(listOf("Waiting for the broadcast. Try another channel?", "Back to Live TV")))
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.focusedTexts() == listOf("Metro News 24") })
        repeat(3) { if (screen.focusedTexts() != listOf("City Weather")) screen.step("DPAD_DOWN") }
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.title == "City Weather" })
    }
}
