/*
 * Both tests queue JSON on a MockWebServer and call the loaders directly, checking EpgGridLoader's
 * window and filtering and fetchSourcesList's language gate and ordering. setUp puts a token in
 * AuthSession so bearer requests go out, and tearDown clears it.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the guide (EpgGridLoader) and the source picker (fetchSourcesList), against a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class GuideAndSourcesRulesTest {
    private lateinit var server: MockWebServer
    private lateinit var api: ApiClient

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        api = ApiClient(server.url("/").toString())
        AuthSession.setToken("tok-1")
    }

    @After
    fun tearDown() {
        AuthSession.setToken(null)
        server.shutdown()
    }

    /**
     * Queues a 200 with this body; each load takes the next one in order.
     */
    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun theGridSkipsBadKeysAndUnstartedEntriesFillsAMissingEndAndRefusesANonArray() = runBlocking {
        // No ids: no request, an empty three-hour window.
        val none = EpgGridLoader(emptyList(), 0L, api, 3).load()
        assertEquals(Triple(0, 0L, 3), Triple(server.requestCount, none.end, none.hours))
        reply("""{"start":1000,"channels":{"101":[{"title":"A","start":1000,"stop":2800},{"title":"B","start":0,"stop":900}],"x":[]}}""")
        // The 24 hours asked for go out as hours=12; the reply gives no end, so the grid runs from
        // its start 1000 to 1000 + 12 × 3600 = 44200.
        val grid = EpgGridLoader(listOf(101L), 0L, api, 24).load()
        assertEquals("/api/live/epg/grid?stream_ids=101&hours=12", server.takeRequest().path)
        @Suppress("UNCHECKED_CAST")
        val channels = grid.channels as Map<Long, List<EpgProgram>>
        // Key "x" is not a number and is skipped, and B (start 0, stop 900) is dropped, leaving
        // only A under 101.
        assertEquals(mapOf(101L to listOf("A")), channels.mapValues { (_, list) -> list.map { it.title } })
        assertEquals(1000L to 1000L + 12 * 3600, grid.start to grid.end)
        // A channel whose value is an object instead of an array makes the whole load throw
        // IOException rather than skipping that channel.
        reply("""{"channels":{"101":{"title":"A"}}}""")
        try {
            EpgGridLoader(listOf(101L), 0L, api, 3).load()
            fail("a channel that is not an array fails the load")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun aChosenLanguageDropsForeignAndUnknownReleasesAndRanksItsOwnFirst() = runBlocking {
        val sources = """{"sources":[
            {"info_hash":"h1","release_title":"Foreign","foreign_primary":true,"language_score":2},
            {"info_hash":"h2","release_title":"Unknown","language_score":0},
            {"info_hash":"h3","release_title":"Unscored","seeders":90},
            {"info_hash":"h4","release_title":"Own","language_score":2,"seeders":5},
            {"info_hash":"","release_title":""}]}"""
        val item = HomeItem(id = "7", title = "Film", mediaType = "movie")
        reply(sources)
        // For "en", h1 goes for being foreign_primary, h2 for its language_score of 0, and the row
        // with a blank hash and title goes too; Own (score 2) ranks ahead of Unscored despite
        // fewer seeders.
        assertEquals(listOf("Own", "Unscored"), api.fetchSourcesList(item, "en").map { it.releaseTitle })
        // "any" (trimmed, any case) turns the gate off: its language first, then not foreign, then
        // seeders; the empty row is still dropped.
        reply(sources)
        // Own and Foreign share score 2, and Own wins for not being foreign; Unscored comes before
        // Unknown on its 90 seeders.
        assertEquals(listOf("Own", "Foreign", "Unscored", "Unknown"), api.fetchSourcesList(item, " ANY ").map { it.releaseTitle })
    }
}
