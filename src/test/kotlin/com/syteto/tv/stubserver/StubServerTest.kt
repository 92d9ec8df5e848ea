package com.syteto.tv.stubserver

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class StubServerTest {
    private val server = StubServer()
    private val http = OkHttpClient()
    private var token: String? = null

    @Before fun setUp() {
        server.start()
    }

    @After fun tearDown() = server.stop()

    private fun call(method: String, path: String, body: JSONObject? = null): Pair<Int, String> {
        val req = Request.Builder().url(server.baseUrl + path)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
        token?.let { req.header("Authorization", "Bearer $it") }
        return http.newCall(req.build()).execute().use { it.code to it.body!!.string() }
    }

    private fun signIn() {
        val (code, body) = call("POST", "/api/auth/login", JSONObject().put("email", server.email).put("password", server.password))
        assertEquals(200, code)
        token = JSONObject(body).getString("access_token")
    }

    @Test fun signInThenAuthedCallAndUnpaid() {
        assertEquals(401, call("GET", "/api/auth/me").first)
        assertEquals(401, call("POST", "/api/auth/login", JSONObject().put("email", server.email).put("password", "nope")).first)
        token = "forged"
        assertEquals(401, call("GET", "/api/profiles").first)
        signIn()
        val me = JSONObject(call("GET", "/api/auth/me").second)
        assertEquals(server.email, me.getString("email"))
        assertFalse(me.getBoolean("entitled"))
        server.setPaid(server.email)
        assertTrue(JSONObject(call("GET", "/api/auth/me").second).getBoolean("entitled"))
    }

    @Test fun profilesCreateVerifyPinDelete() {
        signIn()
        val before = JSONArray(call("GET", "/api/profiles").second).length()
        val (code, body) = call("POST", "/api/profiles", JSONObject().put("name", "Guest").put("pin", "9876"))
        assertEquals(201, code)
        val id = JSONObject(body).getString("id")
        assertEquals(before + 1, JSONArray(call("GET", "/api/profiles").second).length())
        assertEquals(403, call("POST", "/api/profiles/$id/verify-pin", JSONObject().put("pin", "0000")).first)
        assertEquals(200, call("POST", "/api/profiles/$id/verify-pin", JSONObject().put("pin", "9876")).first)
        assertEquals("Visitor", JSONObject(call("PATCH", "/api/profiles/$id", JSONObject().put("name", "Visitor")).second).getString("name"))
        assertEquals(200, call("DELETE", "/api/profiles/$id").first)
        assertEquals(404, call("DELETE", "/api/profiles/$id").first)
        assertEquals(before, JSONArray(call("GET", "/api/profiles").second).length())
    }

    @Test fun searchFiltersCatalogue() {
        signIn()
        val results = JSONObject(call("GET", "/api/search?q=copper").second).getJSONArray("results")
        assertEquals(1, results.length())
        assertEquals("The Copper Key", results.getJSONObject(0).getString("title"))
        assertEquals(0, JSONObject(call("GET", "/api/search?q=zzzz").second).getJSONArray("results").length())
    }

    @Test fun guideWindowIsCutByTime() {
        signIn()
        val start = System.currentTimeMillis() / 1000 / 3600 * 3600
        val window = JSONObject(call("GET", "/api/live/guide/window?hours=1&start=$start&limit=2").second)
        assertEquals(start + 3600, window.getLong("end"))
        assertTrue(window.getBoolean("has_more"))
        val channels = window.getJSONArray("channels")
        assertEquals(2, channels.length())
        val programmes = channels.getJSONObject(0).getJSONArray("programmes")
        assertTrue(programmes.length() > 0)
        for (i in 0 until programmes.length()) {
            val p = programmes.getJSONObject(i)
            assertTrue(p.getLong("stop") > start && p.getLong("start") < start + 3600)
        }
    }

    @Test fun progressRoundTrip() {
        signIn()
        val body = JSONObject().put("tmdb_id", 7001).put("media_type", "tv").put("season", 1).put("episode", 2)
            .put("position", 600).put("duration", 2880)
        assertEquals(200, call("POST", "/api/progress", body).first)
        val item = JSONObject(call("GET", "/api/series/7001/progress").second).getJSONArray("items").getJSONObject(0)
        assertEquals(2, item.getInt("episode"))
        assertEquals(600, item.getInt("position_seconds"))
        val resolved = JSONObject(call("POST", "/api/resolve", body).second)
        assertEquals(600, resolved.getInt("resume_seconds"))
        assertEquals(200, http.newCall(Request.Builder().url(resolved.getString("url")).build()).execute().use { it.code })
    }
}
