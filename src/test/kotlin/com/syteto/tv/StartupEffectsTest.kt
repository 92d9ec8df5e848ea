package com.syteto.tv

import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** MiraApp's start-up effects: once signed in, the account's max quality and language reach the device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartupEffectsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /**
     * Sends any method with a JSON body and adds the Bearer header only when a token is given. It
     * executes synchronously, and use closes the response. A missing or non-JSON body makes it
     * throw, which fails the test.
     */
    private fun call(method: String, path: String, body: JSONObject, token: String? = null): JSONObject {
        val request = Request.Builder().url(run.server.baseUrl + path)
            .method(method, body.toString().toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun theAccountsMaxQualityAndLanguageAreAppliedOnceSignedIn() {
        // Another device of the account chose 720p and Spanish.
        val token = call("POST", "/api/auth/login", JSONObject().put("email", run.server.email).put("password", run.server.password))
            .getString("access_token")
        // The string "720" is what the later check expects to come back as VideoQuality.HD.
        call("POST", "/api/me/playback-prefs", JSONObject().put("max_quality", "720"), token)
        call("PUT", "/api/me/language", JSONObject().put("preferred_language", "es"), token)
        // The app is opened only after both settings sit on the server, so its start-up effects
        // see them.
        val (activity, screen) = run.openHome()
        // The player's cap is now the account's, and the preferred language is stored for the profile.
        assertTrue(screen.waitUntil { PlaybackQualityStore.effectiveCap() == VideoQuality.HD })
        // Each poll builds a new PreferenceStore and blocks for the flow's first value.
        assertTrue(screen.waitUntil { runBlocking { PreferenceStore(activity).preferredLanguageFlow.first() } == "es" })
    }
}
