package com.syteto.tv

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live TV's New episodes: a followed show's airings; Watch on the one on air now plays its channel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class NewEpisodesTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun follow(title: String) {
        fun post(path: String, body: JSONObject, token: String? = null) = OkHttpClient().newCall(
            Request.Builder().url(run.server.baseUrl + path).post(body.toString().toRequestBody("application/json".toMediaType()))
                .apply { if (token != null) header("Authorization", "Bearer $token") }.build(),
        ).execute().use { JSONObject(it.body!!.string()) }
        val token = post("/api/auth/login", JSONObject().put("email", run.server.email).put("password", run.server.password)).getString("access_token")
        post("/api/follows", JSONObject().put("title", title), token)
    }

    @Test
    fun watchOnANewEpisodeOnAirPlaysItsChannel() {
        // Morning Briefing, on Metro News 24 now, followed on an earlier visit (the details' Follow posts this).
        follow("Morning Briefing")
        val (activity, screen) = run.openLiveTv()
        repeat(8) { if (screen.focusedTexts().none { it.startsWith("New episode") }) screen.step("DPAD_DOWN") }
        assertTrue(screen.focusedTexts().contains("Morning Briefing"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Watch"))
        // The details open on Close, below Watch, Remind me and Follow.
        repeat(3) { screen.step("DPAD_UP") }
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Playing"))
        assertEquals("Metro News 24", (activity.currentRoute() as Route.Player).item.title)
    }
}
