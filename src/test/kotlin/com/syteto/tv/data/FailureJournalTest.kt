/*
 * Checks how FailureJournal builds and appends entries and how FeedbackReports builds its body,
 * each turning loose key-value input into JSON. FailureJournal.cacheDir is shared state, so the
 * append test resets it to null at its end.
 */
package com.syteto.tv.data

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FailureJournalTest {

    @Test
    fun buildEntryKeepsTaxonomyAndHashesTheRest() {
        // Known keys keep their values (title_id becomes the string "550"); route and cause_class
        // become "h:" plus 12 hex digits; code and secret are left out entirely.
        val e = FailureJournal.buildEntry(
            "playback_failure",
            mapOf("kind" to "no_source", "route" to "Movie page", "title_id" to 550L,
                "cause_class" to "java.io.IOException", "code" to 20000, "secret" to "x"),
            7L,
        )
        assertEquals("playback_failure", e.getString("event"))
        assertEquals("no_source", e.getString("kind"))
        assertEquals("550", e.getString("title_id"))
        assertTrue(e.getString("route").matches(Regex("h:[0-9a-f]{12}")))
        assertTrue(e.getString("cause_class").startsWith("h:"))
        assertFalse(e.has("code"))
        assertFalse(e.has("secret"))
        // An event name outside the known set is itself hashed.
        assertTrue(FailureJournal.buildEntry("made_up", emptyMap(), 1L).getString("event").startsWith("h:"))
    }

    @Test
    fun recordFailureAppendsOnlyOnceWired() {
        // With cacheDir null this record has nowhere to go, which is why the file holds one line
        // after the next call.
        FailureJournal.cacheDir = null
        FailureJournal.recordFailure("app_background")
        val dir = Files.createTempDirectory("journal").toFile()
        FailureJournal.cacheDir = dir
        FailureJournal.recordFailure("trim_memory", mapOf("retry_count" to 2))
        val lines = File(dir, "failure_journal.jsonl").readLines().filter { it.isNotBlank() }
        assertEquals(1, lines.size)
        assertEquals(2, JSONObject(lines[0]).getInt("retry_count"))
        // A stored hash is kept as it is when later appends re-sanitize the line.
        FailureJournal.recordFailure("http_recycle", mapOf("route" to "Movie page"))
        FailureJournal.recordFailure("app_background")
        // Index 1 is the http_recycle line; the later append must not hash its stored "h:" route a
        // second time.
        val stored = JSONObject(File(dir, "failure_journal.jsonl").readLines()[1])
        assertEquals(FailureJournal.hashIdentifier("Movie page"), stored.getString("route"))
        FailureJournal.cacheDir = null
    }

    @Test
    fun feedbackBodyTrimsCapsAndOmitsBlankReferences() {
        // The asserts show detail trimmed, the whitespace-only reference omitted, and the 29-digit
        // reference cut to 24 characters.
        val body = JSONObject(FeedbackReports.buildFeedbackJson(
            "player", "audio", "annoyance", "  no sound  ", " ", "12345678901234567890123456789",
            null, "a@b.c", listOf("l1"),
        ))
        assertEquals("no sound", body.getString("detail"))
        assertFalse(body.has("title_ref"))
        assertEquals(24, body.getString("tmdb_ref").length)
        assertEquals("l1", body.getJSONArray("recent_log_ids").getString(0))
        // occurred_at is a timestamp ending in Z, that is, in UTC.
        assertTrue(body.getString("occurred_at").endsWith("Z"))
    }
}
