package com.syteto.tv

import com.syteto.tv.data.AuthSession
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

/** Home's Settings: its sections show, a max-quality cap picked is kept by the server, BACK returns Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theSectionsShowAPickedQualityCapIsKeptAndBackReturnsHome() {
        val (activity, screen) = run.openSettings()
        assertEquals(Route.Settings, activity.currentRoute())
        assertTrue(screen.texts().containsAll(listOf("Settings", "Playback", "Parental controls", "Support")))
        // Down past the account rows and the services to the max-quality pill; OK steps from the server's cap (best) to the next one.
        repeat(6) { if (screen.focusedTexts().firstOrNull()?.startsWith("Max quality") != true) screen.step("DPAD_DOWN") }
        assertEquals("Max quality: Best available", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Max quality: 4K (2160p)"))
        val prefs = Request.Builder().url(run.server.baseUrl + "/api/me/playback-prefs")
            .header("Authorization", "Bearer ${AuthSession.accessToken}").build()
        // The account keeps it (the save runs in the background).
        assertTrue(screen.waitUntil { OkHttpClient().newCall(prefs).execute().use { JSONObject(it.body!!.string()).getString("max_quality") } == "2160" })
        screen.step("BACK")
        assertEquals(Route.Home, activity.currentRoute())
    }
}
