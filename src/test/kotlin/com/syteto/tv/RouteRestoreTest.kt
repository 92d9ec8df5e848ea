/*
 * Launches with a saved-state Bundle holding a route and a profile id. After that profile is
 * picked, the app must come back on Discover.
 */
package com.syteto.tv

import android.os.Bundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The route saved before the process died (Discover, under Alex) comes back after the pick of Alex. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class RouteRestoreTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theSavedRouteIsRestoredAfterThePickOfItsProfile() {
        val saved = Bundle().apply {
            // The keys and the JSON shape must match what the activity reads on restore;
            // {"k":"discover"} encodes the Discover route.
            putString("mira_tv.route_restore.route_v1", """{"k":"discover"}""")
            putString("mira_tv.route_restore.profile_v1", "6f1c2a9e-3b4d-4c1a-9e2f-0a1b2c3d4e01")
        }
        val (activity, screen) = run.launchAndPick(null, saved)
        assertTrue(screen.waitFor("Collections"))
        // A condition that never holds just runs the app for 2 s, so a later move away from
        // Discover would fail the assertion below.
        screen.waitUntil(2_000) { false }
        assertEquals(Route.Discover, activity.currentRoute())
    }
}
