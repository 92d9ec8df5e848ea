package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.PreferenceStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings' further rows: frame-rate match and camera copies toggled with OK, kept by the store and the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsRowsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theRowsToggleAndAreKept() {
        val (activity, screen) = run.openSettings()
        val store = PreferenceStore(activity)
        // Below the max-quality pill: frame-rate match (on by default on a TV display), then camera copies.
        listOf("DPAD_DOWN", "DPAD_DOWN").forEach(screen::step)
        assertEquals("Match film frame rate: On", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Match film frame rate: Off"))
        assertEquals(false, runBlocking { store.matchFrameRateFlow.first() })
        screen.step("DPAD_DOWN")
        assertEquals("Play camera copies: Off", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Play camera copies: On"))
        assertEquals(true, runBlocking { store.playCamQualitySourcesFlow.first() })
        assertTrue(screen.waitUntil { get("/api/me/playback-prefs").optBoolean("allow_cam") })
    }

    private fun get(path: String): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(run.server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}").build(),
    ).execute().use { JSONObject(it.body!!.string()) }
}
