/*
 * Turns the backend's guide JSON into a GuideWindow. parseGuide reads the window bounds and block
 * times, then builds one GuideChannel per usable channel entry, calling parseProgramme for each
 * programme and for the now and next slots. Every image and logo value goes through the caller's
 * mapUrl. Missing fields fall back to defaults instead of failing, and entries lacking required
 * text are skipped.
 */
package com.syteto.tv.data

import org.json.JSONArray
import org.json.JSONObject

object GuideParser {

    /**
     * Returns null for a null object or a missing or blank title, so callers can drop it with
     * mapNotNull. Missing start and stop become 0, optional text becomes an empty string, and
     * image and managedEventId stay nullable.
     */
    fun parseProgramme(p: JSONObject?, mapUrl: (String?) -> String?): GuideProgramme? {
        if (p == null) return null
        val title = p.nonBlank("title") ?: return null
        return GuideProgramme(
            start = p.optLong("start", 0L),
            stop = p.optLong("stop", 0L),
            title = title,
            subtitle = p.nonBlank("subtitle") ?: "",
            episode = p.nonBlank("episode") ?: "",
            description = p.nonBlank("description") ?: "",
            category = p.nonBlank("category") ?: "",
            sportsTeams = p.optJSONArray("sports_teams")?.let { a ->
                (0 until a.length()).mapNotNull { i -> a.optString(i).takeIf { it.isNotBlank() } }
            } ?: emptyList(),
            image = mapUrl(p.nonBlank("image")),
            live = p.optBoolean("live", false),
            managedEventId = p.nonBlank("managed_event_id"),
            fallback = p.optBoolean("fallback", false)
        )
    }

    /**
     * Absent keys, JSON null, blank text and the literal string "null" all count as missing, so
     * callers never receive a placeholder value.
     */
    private fun JSONObject.nonBlank(key: String): String? =
        optString(key).takeIf { has(key) && !isNull(key) && it.isNotBlank() && it != "null" }

    fun parseGuide(root: JSONObject, mapUrl: (String?) -> String?): GuideWindow {
        val blocksArr = root.optJSONArray("blocks") ?: JSONArray()
        val channelsArr = root.optJSONArray("channels") ?: JSONArray()
        val start = root.optLong("start", 0L)
        // Block length defaults to 1800 seconds and is floored at 60, so a block_seconds of 0 or
        // -5 becomes 60.
        val blockSeconds = kotlin.math.max(root.optLong("block_seconds", 1800L), 60L)

        // optLong yields 0 for an entry that cannot be read as a number.
        val windowBlocks = (0 until blocksArr.length()).map { blocksArr.optLong(it) }

        // Entries that are not objects or lack an id or a name are skipped, so the result can be
        // shorter than channelsArr.
        val channels = (0 until channelsArr.length()).mapNotNull { ci ->
            val c = channelsArr.optJSONObject(ci) ?: return@mapNotNull null
            val id = c.nonBlank("id") ?: return@mapNotNull null
            val name = c.nonBlank("name") ?: return@mapNotNull null
            val programmes = c.optJSONArray("programmes") ?: JSONArray()
            // channelKey falls back to id. A missing conn_id reads as -1 and becomes null, while 0
            // is kept. Programmes whose stop is not after their start, such as 0/0 from missing
            // times, are dropped and the rest are sorted by start. now and next skip that check.
            GuideChannel(
                id = id,
                channelKey = c.nonBlank("channel_key") ?: id,
                name = name,
                category = c.nonBlank("category") ?: "",
                logo = mapUrl(c.nonBlank("logo")),
                streamId = c.nonBlank("stream_id"),
                connId = c.optInt("conn_id", -1).takeIf { it >= 0 },
                favorite = c.optBoolean("favorite", false),
                programmes = (0 until programmes.length())
                    .mapNotNull { pi -> parseProgramme(programmes.optJSONObject(pi), mapUrl) }
                    .filter { it.stop > it.start }
                    .sortedBy { it.start },
                now = parseProgramme(c.optJSONObject("now"), mapUrl),
                next = parseProgramme(c.optJSONObject("next"), mapUrl),
                hasNow = c.optBoolean("has_now", false),
                hasNext = c.optBoolean("has_next", false),
                archiveDays = c.optInt("tv_archive_duration", 0),
                catchupUrl = c.nonBlank("catchup_url")
            )
        }

        // The default counts the raw channel entries, including any skipped above.
        val total = root.optInt("total", channelsArr.length())
        val offset = root.optInt("offset", 0)
        val hasMore = root.optBoolean("has_more", false)
        val warming = root.optBoolean("warming", false)
        // Without an end, the window spans three hours, i.e. start + 10800 seconds.
        val end = root.optLong("end", start + 3 * 3600)
        return GuideWindow(start, end, blockSeconds, ArrayList(windowBlocks), ArrayList(channels), total, offset, hasMore, warming)
    }
}
