/*
 * Opens Settings, checks each source's status line, and picks a streaming-service tile. It then
 * checks through an authorized HTTP call that the account stores that provider. After going back
 * Home and reopening Settings with run.settingsFromHome, it checks that the tile reads as
 * selected. get takes its bearer token from AuthSession, so it only works once the run has signed
 * in.
 */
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

/** Settings › Sources: the account's sources with the failing one shown failing; a streaming service picked is saved and shown again on the next open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsSourcesTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aFailingSourceShowsFailingAndAPickedServiceIsKept() {
        val (activity, screen) = run.openSettings()
        assertTrue(screen.waitFor("Backup playlist: The provider refused the saved login."))
        assertTrue(screen.texts().contains("Stand-in live: Working"))
        // Steps down at most five times and stops once the tile has focus; the assertion below
        // fails if five steps were not enough.
        repeat(5) { if (screen.focusedTexts().firstOrNull() != "Streamflix") screen.step("DPAD_DOWN") }
        assertEquals(listOf("Streamflix"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("·  Saved"))
        // The provider list is compared as JSON text, so exactly one saved id passes.
        assertEquals("[8]", get("/api/me/services").getJSONArray("provider_ids").toString())
        // Home, then Settings again: the tile is marked as picked.
        screen.step("BACK")
        // Polled, because the route may change only after the BACK key has been handled.
        assertTrue(screen.waitUntil { activity.currentRoute() == Route.Home })
        run.settingsFromHome(screen)
        // windowed(2) looks for "Selected" directly before the tile's label in the screen's text
        // order.
        assertTrue(screen.waitUntil { screen.texts().windowed(2).contains(listOf("Selected", "Streamflix")) })
    }

    /**
     * Builds a new OkHttpClient for each call and parses the whole body as one JSON object; body!!
     * throws if the response has no body.
     */
    private fun get(path: String): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(run.server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}").build(),
    ).execute().use { JSONObject(it.body!!.string()) }
}
