package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings' further rows: frame-rate match, camera copies, the preferred language, Kids sports access and a locked category toggled with OK, kept by the store and the account. */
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
        // Below the creator-code row and the max-quality pill: frame-rate match (on by default on a TV display), then camera copies.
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
        // The preferred language: OK steps to Spanish, kept on the device and sent to the account.
        screen.step("DPAD_DOWN")
        assertEquals("Preferred language: English", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Preferred language: Spanish"))
        assertTrue(screen.waitUntil { get("/api/me/language").optString("preferred_language") == "es" })
        assertEquals("es", runBlocking { store.preferredLanguageFlow.first() })
        // The server has it, so nothing is left pending for the next sync.
        assertTrue(screen.waitUntil { runBlocking { store.getPendingLanguage() } == null })
        // Past the kids lock and the PIN form: the kids profile's sports access, changed with the adult PIN.
        repeat(4) { screen.step("DPAD_DOWN") }
        assertEquals("Allow sports in Kids: Off", screen.focusedTexts().first())
        // Below it, the server's live categories: OK locks News on this device.
        screen.step("DPAD_DOWN")
        assertTrue(screen.focusedTexts().first().matches(Regex("News \\(\\d+\\): Unlocked")))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { screen.focusedTexts().first().endsWith(": Locked") })
        assertEquals(setOf("News"), runBlocking { store.lockedCategoryIdsFlow.first() })
        screen.step("DPAD_UP")
        listOf("DPAD_CENTER", "DPAD_DOWN", "type:4321", "DPAD_DOWN").forEach(screen::step)
        assertEquals("Change Kids sports access", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Allow sports in Kids: On"))
        val kids = get("/api/profiles", array = true).let { a -> (0 until a.length()).map(a::getJSONObject).single { it.optBoolean("is_kids") } }
        assertTrue(kids.getBoolean("kids_allow_sports"))
        assertTrue(runBlocking { ProfileRepository(activity).profilesFlow.first() }.single { it.isKids }.kidsAllowSports)
    }

    private fun get(path: String): JSONObject = JSONObject(body(path))

    private fun get(path: String, array: Boolean): JSONArray = JSONArray(body(path))

    private fun body(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(run.server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}").build(),
    ).execute().use { it.body!!.string() }
}
