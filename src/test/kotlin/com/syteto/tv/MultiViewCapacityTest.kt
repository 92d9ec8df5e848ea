package com.syteto.tv

import com.syteto.tv.data.AuthSession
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

/**
 * The stand-in counts the account's live leases against its provider's four connections: with
 * four streams taken elsewhere the wall's second tile is refused with the provider's notice; once
 * two are given back, Add channel puts the second tile on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MultiViewCapacityTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aStreamTheProviderHasNoRoomForIsRefused() {
        val (activity, screen) = run.openHome()
        val leases = listOf("301", "302", "202", "102").map { post("/api/live/resolve", JSONObject().put("stream_id", it)).getString("lease_token") }
        activity.pushDestination(Route.MultiView)
        assertTrue(screen.waitFor("All 4 of your provider's connections are in use."))
        assertTrue(screen.waitFor("1 of 2 live tiles"))
        leases.take(2).forEach { post("/api/live/release", JSONObject().put("lease_token", it)) }
        screen.step("DPAD_DOWN")
        assertTrue(screen.focusAlongRow("Add channel"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Add a channel"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("2 of 2 live tiles"))
    }

    private fun post(path: String, body: JSONObject): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(run.server.baseUrl + path).header("Authorization", "Bearer ${AuthSession.accessToken}")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { JSONObject(it.body!!.string()) }
}
