/*
 * Starts a StubServer on a free port, signs in through ApiClient, and checks that the token placed
 * in AuthSession is the one later calls send. AuthSession is process-wide, so the finally block
 * clears the token and stops the server even when an assertion fails.
 */
package com.syteto.tv.data

import com.syteto.tv.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** ApiClient against the running backend stand-in: sign-in, an authed call, and the 401 path. */
@RunWith(RobolectricTestRunner::class)
class ApiClientStandInTest {

    @Test
    fun signInGivesATokenThatAuthedCallsCarryAndABadTokenIsRefused() {
        val server = StubServer(0).start()
        try {
            val api = ApiClient(server.baseUrl)
            val login = runBlocking {
                api.execute(api.buildPostRequest("/api/auth/login", null, JSONObject().put("email", server.email).put("password", server.password)))
            }
            assertEquals(200, login.code)
            val token = JSONObject(login.body).getString("access_token")
            AuthSession.setToken(token)
            assertEquals(server.email, runBlocking { api.requestJson("/api/auth/me") }.optString("email"))
            AuthSession.setToken("$token-stale")
            // The suffix keeps the token non-blank, so the request is still sent and the server,
            // not the client, refuses it; runCatching captures the IOException, whose message must
            // carry 401.
            val refused = runCatching { runBlocking { api.requestJson("/api/auth/me") } }.exceptionOrNull()
            assertTrue(refused.toString(), refused is IOException && "401" in refused.message.orEmpty())
        } finally {
            AuthSession.setToken(null)
            server.stop()
        }
    }
}
