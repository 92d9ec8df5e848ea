package com.syteto.tv

import com.syteto.tv.data.AuthSession
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings' account rows: a creator code is bound to the account, and nothing is unlocked by it; Switch profile opens the chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsMoreTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aCreatorCodeIsBoundButPlaybackStaysLockedAndSwitchProfileOpensTheChooser() {
        val (activity, screen) = run.openSettings()
        assertEquals("Creator code", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Add creator code"))
        listOf("type:FRIEND10", "TAB").forEach(screen::step)
        assertEquals("Add code", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Creator code added. Thanks for supporting them."))
        // Only Done is left below the field: DPAD_DOWN focuses the field, TAB leaves it.
        listOf("DPAD_DOWN", "TAB").forEach(screen::step)
        assertEquals("Done", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        // Closed: the row is gone, the plan is still locked, and the account is bound but unpaid.
        assertTrue(screen.waitUntil { "Creator code" !in screen.texts() })
        assertTrue(screen.texts().contains("Plan: Playback locked - subscribe to unlock"))
        val config = get("/api/billing/store/config")
        assertTrue(config.getBoolean("creator_code_bound"))
        assertEquals("none", config.getString("entitled_plan"))
        assertFalse(AuthSession.premium)
        // Switch profile, below the plan, opens the profile chooser.
        repeat(4) { if (screen.focusedTexts().firstOrNull() != "Switch profile") screen.step("DPAD_DOWN") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Who's watching?"))
        assertEquals(Route.Profiles, activity.currentRoute())
    }

    private fun get(path: String): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(run.server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}").build(),
    ).execute().use { JSONObject(it.body!!.string()) }
}
