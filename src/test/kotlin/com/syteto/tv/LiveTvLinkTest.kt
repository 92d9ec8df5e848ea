package com.syteto.tv

import android.content.Intent
import android.net.Uri
import org.junit.After
import com.syteto.tv.data.AuthSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live TV link at launch, then a fresh sign-in and the pick: the unpaid account is sent to Subscribe, whose creator code leaves the plan locked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveTvLinkTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theLiveTvLinkOpensSubscribeAfterSignInAndThePick() {
        val (activity, screen) = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("miratv://play?screen=livetv")))
        screen.waitFor("Sign in")
        listOf("type:" + run.server.email, "DPAD_DOWN", "type:" + run.server.password, "DPAD_DOWN", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Alex"))
        screen.waitUntil { screen.focusedTexts().firstOrNull() == "Alex" }
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitFor("Add creator code"))
        // The profile gate's way Home does not go over it.
        screen.waitUntil(2_000) { false }
        assertEquals(Route.Subscribe, activity.currentRoute())
        assertEquals(listOf("Subscribe", "Plan: Playback locked - subscribe to unlock", "Add creator code", "Back"), screen.texts())
        assertEquals(listOf("Back"), screen.focusedTexts())
        // The upgrade dialog binds a creator code; the plan stays locked.
        listOf("DPAD_UP", "DPAD_CENTER", "type:FRIEND10", "TAB", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Creator code added. Thanks for supporting them."))
        assertFalse(AuthSession.isEntitled)
    }
}
