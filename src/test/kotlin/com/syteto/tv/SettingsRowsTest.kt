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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings' further rows: frame-rate match, camera copies, the preferred language picked from the list, the parental
 * PIN, a locked category and Kids sports access (a wrong adult PIN refused), kept by the store and the account.
 */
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
        // Below the account rows, the services and the max-quality pill: frame-rate match (on by default on a TV display), then camera copies.
        repeat(7) { if (screen.focusedTexts().firstOrNull()?.startsWith("Match film") != true) screen.step("DPAD_DOWN") }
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
        // The preferred language, picked from the list: Spanish, kept on the device and sent to the account.
        screen.step("DPAD_DOWN")
        repeat(5) { if (screen.focusedTexts().firstOrNull() != "Spanish") screen.step("DPAD_RIGHT") }
        assertEquals("Spanish", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { get("/api/me/language").optString("preferred_language") == "es" })
        assertEquals("es", runBlocking { store.preferredLanguageFlow.first() })
        // The server has it, so nothing is left pending for the next sync.
        assertTrue(screen.waitUntil { runBlocking { store.getPendingLanguage() } == null })
        // Parental controls: the PIN first (1 four times on the keypad), which the category locks need.
        screen.step("DPAD_DOWN")
        assertEquals("Set parental PIN", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Set parental controls PIN"))
        repeat(4) { screen.step("DPAD_CENTER") }
        assertTrue(screen.waitFor("Change parental PIN"))
        assertTrue(runBlocking { store.verifyPin("1111") })
        // Past the kids lock and Kids sports access (off): the server's live categories; OK locks News on this device.
        repeat(4) { if (screen.focusedTexts().firstOrNull() != "News") screen.step("DPAD_DOWN") }
        assertEquals(listOf("News", "(2)"), screen.focusedTexts())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { runBlocking { store.lockedCategoryIdsFlow.first() } == setOf("News") })
        // Kids sports access: each change asks for an adult profile PIN; a wrong one is refused, 4321 saves it.
        screen.step("DPAD_UP")
        assertEquals("Allow sports in Kids", screen.focusedTexts().first())
        assertFalse(kidsProfile().getBoolean("kids_allow_sports"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Change Kids sports access"))
        repeat(4) { screen.step("DPAD_CENTER") }
        assertTrue(screen.waitFor("Not saved - check the adult profile PIN."))
        assertFalse(kidsProfile().getBoolean("kids_allow_sports"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Change Kids sports access"))
        // 4 below the 1, then 3, 2 and 1 along the first row.
        listOf("DPAD_DOWN", "DPAD_CENTER", "DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_LEFT", "DPAD_CENTER", "DPAD_LEFT", "DPAD_CENTER")
            .forEach(screen::step)
        assertTrue(screen.waitUntil { kidsProfile().getBoolean("kids_allow_sports") })
        assertTrue(screen.waitUntil { runBlocking { ProfileRepository(activity).profilesFlow.first() }.single { it.isKids }.kidsAllowSports })
    }

    private fun kidsProfile(): JSONObject =
        JSONArray(body("/api/profiles")).let { a -> (0 until a.length()).map(a::getJSONObject).single { it.optBoolean("is_kids") } }

    private fun get(path: String): JSONObject = JSONObject(body(path))

    private fun body(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(run.server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}").build(),
    ).execute().use { it.body!!.string() }
}
