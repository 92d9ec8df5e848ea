/*
 * Signs in to a StubServer, runs channelResolve for a channel the server answers with 404 and for
 * a blank id, and passes the failed result to applyResolution to see the message the player shows.
 * The finally block clears the token and stops the server.
 */
package com.syteto.tv.data

import com.syteto.tv.applyResolution
import com.syteto.tv.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live resolve against the stand-in: an unknown channel and a blank id, and what the player makes of them. */
@RunWith(RobolectricTestRunner::class)
class LiveResolveTest {

    @Test
    fun aFailedLiveResolveIsALiveErrorTheChannelShowsAsUnavailableAndABlankIdSendsNothing() {
        val server = StubServer(0).start()
        try {
            val api = ApiClient(server.baseUrl)
            val login = runBlocking {
                api.execute(api.buildPostRequest("/api/auth/login", null, JSONObject().put("email", server.email).put("password", server.password)))
            }
            AuthSession.setToken(JSONObject(login.body).getString("access_token"))
            // The 404 comes back in liveError, with no urls and error left null, so the failure is
            // reported rather than thrown.
            val unknown = runBlocking { channelResolve(api, "999") }
            assertEquals(emptyList<String>(), unknown.urls)
            assertEquals("POST /api/live/resolve failed with HTTP 404", unknown.liveError)
            assertNull(unknown.error)
            val item = PlaybackItem("live2-999", "Gone", "News", "", isLive = true, sourceUrls = emptyList())
            assertEquals("This channel isn’t available right now", applyResolution(item, unknown, null).resolveMessage)
            // The blank id is refused before any request, so the message lands in error and there
            // is no HTTP status for liveError.
            val blank = runBlocking { channelResolve(api, "  ") }
            assertEquals("Live channel id is empty" to null, blank.error to blank.liveError)
        } finally {
            AuthSession.setToken(null)
            server.stop()
        }
    }
}
