/*
 * Each test points an ApiClient at a fresh MockWebServer, queues canned responses, and checks what
 * reached the server through takeRequest and requestCount. setUp seeds the process-wide
 * AuthSession with a token and a cleared entitlement, and tearDown clears the token, so one test's
 * session does not leak into the next. Request counts add up within a test, which is why later
 * checks are written relative to earlier totals.
 */
package com.syteto.tv.data

import java.io.IOException
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ApiClient's rules against a MockWebServer: the token, the 401 path, retries and the parsers' error branches. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: MockWebServer
    private lateinit var api: ApiClient

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        api = ApiClient(server.url("/").toString())
        AuthSession.setToken("tok-1")
        AuthSession.isEntitled = false
    }

    @After
    fun tearDown() {
        AuthSession.setToken(null)
        server.shutdown()
    }

    /**
     * MockWebServer hands queued responses out in order, one per request.
     */
    private fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setBody(body)

    @Test
    fun tokenComesFromTheSessionAndSignedOutSendsNothing() = runBlocking {
        server.enqueue(json(200, "{}"))
        api.execute(api.buildBearerRequest(api.baseUrl + "/api/me/language"))
        assertEquals("Bearer tok-1", server.takeRequest().getHeader("Authorization"))

        // Login-style posts without a bearer carry no Authorization header.
        server.enqueue(json(200, "{}"))
        api.execute(api.buildPostRequest("/api/auth/device/code", null, JSONObject()))
        assertNull(server.takeRequest().getHeader("Authorization"))

        // A blank token counts as signed out: requireToken throws before any request.
        AuthSession.setToken(" ")
        assertNull(api.currentToken())
        try {
            api.requestJson("/api/live/market")
            fail("signed out must throw")
        } catch (expected: IOException) {
        }
        // Two requests so far, the bearer call and the device-code post, so the signed-out
        // requestJson sent nothing.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun unauthorizedIsNotRetriedAndLeavesTheEntitlementAlone() = runBlocking {
        server.enqueue(json(401, """{"error":"token_invalid"}"""))
        // executeWithRetry returns the 401 instead of throwing, and the single request shows it
        // was not retried; requestJson below turns the same status into an IOException.
        val response = api.executeWithRetry(api.buildBearerRequest(api.baseUrl + "/api/auth/me"))
        assertEquals(401, response.code)
        assertEquals(1, server.requestCount)

        server.enqueue(json(401, "{}"))
        try {
            api.requestJson("/api/live/market")
            fail("401 must throw from requestJson")
        } catch (expected: IOException) {
        }

        // The entitlement refresh reports the 401 and writes nothing.
        AuthSession.isEntitled = true
        server.enqueue(json(401, "{}"))
        // pollLater reports instead of throwing: entitled stays null on a 401, attempts counts the
        // one try, and the flag set just above is left true.
        val refresh = api.pollLater()
        assertNull(refresh.entitled)
        assertEquals(401, refresh.httpCode)
        assertEquals(1, refresh.attempts)
        assertTrue(AuthSession.isEntitled)
    }

    @Test
    fun retryAfterTransientFailuresAndGiveUpAtMaxAttempts() = runBlocking {
        server.enqueue(json(503, "busy").addHeader("Retry-After", "0"))
        server.enqueue(json(500, "oops"))
        server.enqueue(json(200, """{"ok":true}"""))
        // Trace: the 503 with Retry-After 0 and the 500 are retried, and the third request gets
        // 200, so three requests in all.
        val ok = api.executeWithRetry(api.buildBearerRequest(api.baseUrl + "/api/home"))
        assertEquals(200, ok.code)
        val base = server.requestCount
        assertEquals(3, base)

        repeat(2) { server.enqueue(json(502, "down")) }
        // With maxAttempts = 2 and two 502s queued, the loop gives up and returns the last
        // response rather than throwing.
        val failed = api.executeWithRetry(api.buildBearerRequest(api.baseUrl + "/api/home"), maxAttempts = 2)
        assertEquals(502, failed.code)
        assertEquals(base + 2, server.requestCount)

        // Retry-After is kept in milliseconds; shouldContinue=false stops after the first answer.
        server.enqueue(json(429, "").addHeader("Retry-After", "7"))
        // The trailing lambda returning false ends the loop after the first 429, and the header's
        // 7 seconds come back as 7000 ms.
        val stopped = api.executeWithRetry(api.buildBearerRequest(api.baseUrl + "/api/home")) { false }
        assertEquals(429, stopped.code)
        assertEquals(7000L, stopped.retryAfterMs)
        assertEquals(base + 3, server.requestCount)

        // The static compiled form runs the same retry loop.
        server.enqueue(json(500, ""))
        server.enqueue(json(200, "{}"))
        // One 500 and then a 200 must end in 200, so the retry also applies through this entry
        // point.
        val viaStatic = ApiClient.executeWithRetryDefault(api, api.buildBearerRequest(api.baseUrl + "/api/x"), null, 4)
        assertEquals(200, viaStatic.code)

        // No answer at all: the last IOException comes out after the attempts.
        val dead = ApiClient("http://127.0.0.1:1")
        try {
            dead.executeWithRetry(dead.buildBearerRequest(dead.baseUrl + "/api/home"), maxAttempts = 2)
            fail("a refused connection must throw")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun parserErrorBranches() = runBlocking {
        server.enqueue(json(200, "not json"))
        try {
            api.requestJson("/api/live/home")
            fail("a body that is not JSON must throw")
        } catch (expected: JSONException) {
        }
        server.enqueue(json(204, ""))
        // A 204 with an empty body yields an empty JSONObject rather than a parse error.
        assertEquals(0, api.requestJson("/api/live/your-channels/x", method = "DELETE").length())
        // Discards the request made by the "not json" call above, so the next takeRequest is the
        // DELETE.
        server.takeRequest()
        assertEquals("DELETE", server.takeRequest().method)

        // The first token has no dots and so no payload part; the second has a middle segment that
        // is not valid base64url. Both give null rather than throwing.
        assertNull(ResponseParsers.decodeJwtPayload("not-a-jwt"))
        assertNull(ResponseParsers.decodeJwtPayload("a.%%%.c"))
        // Encoded as base64url without padding, the form JWT segments use.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"42","exp":5}""".toByteArray())
        assertEquals("42", ResponseParsers.decodeJwtPayload("h.$payload.s")?.getString("sub"))
        // exp 5 is read as seconds, so parseExpiry returns 5 × 1000 = 5000 ms.
        assertEquals(5000L, ResponseParsers.parseExpiry("h.$payload.s"))

        // Missing ids and names fall back; a JSON null string is no string.
        val item = api.parseMedia(JSONObject("""{"name":"Show","overview":null,"poster_path":"/p.jpg"}"""))
        assertEquals("Show", item.id)
        assertEquals("movie", item.mediaType)
        assertNull(item.synopsis)
        assertEquals(api.baseUrl + "/api/img/w500/p.jpg", item.posterUrl)
        assertEquals("Untitled", api.parseMedia(JSONObject("{}")).title)
        // Only stream_id is given, so the name becomes "Channel " plus the id and the group
        // becomes "Live".
        val channel = api.parseChannel(JSONObject("""{"stream_id":"7"}"""))
        assertEquals("Channel 7", channel.name)
        assertEquals("Live", channel.group)
        assertNull(JsonUtils.intOrNull(JSONObject("""{"n":"x"}"""), "n"))
        assertFalse(JsonUtils.isRetryableStatus(401))
    }

    @Test
    fun apiBaseFollowsTheSystemProperty() {
        // miraApiBase drops the trailing slash. API_BASE_PROPERTY, when set, replaces the default
        // base of a no-argument ApiClient, and clearing it in finally keeps other tests on the
        // default.
        assertEquals("https://streaming.example", miraApiBase("https://streaming.example/"))
        System.setProperty(API_BASE_PROPERTY, "http://127.0.0.1:9/")
        try {
            assertEquals("http://127.0.0.1:9", ApiClient().baseUrl)
        } finally {
            System.clearProperty(API_BASE_PROPERTY)
        }
    }
}
