package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A route change animates: the old screen stays on, fading out beside the new one, for the 240 ms transition. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class RouteTransitionTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun homeFadesOutBesideSettings() {
        val (activity, screen) = run.openHome()
        // One frame per 16 ms step, each drawn as a device would: the fade's animations start on the
        // content's first layout, which Compose runs on draw (left to run freely, Robolectric's
        // choreographer runs frames undrawn and the transition ends at its first frame).
        ShadowChoreographer.setPaused(true)
        activity.pushDestination(Route.Settings)
        repeat(10) {
            screen.settle(16)
            assertTrue(screen.texts().containsAll(listOf("Trending", "Signed in on this device")))
        }
        repeat(10) { screen.settle(16) }
        assertFalse(screen.texts().contains("Trending"))
    }
}
