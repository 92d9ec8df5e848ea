/*
 * Fetches the consolidated live events with a bearer-authenticated GET and turns each event object
 * into a LiveEventCard. For each event, the english_cascade array becomes source references, and
 * each entry in feeds becomes a LiveEventFeed holding the stream ids of its own sources. Both go
 * to the client's parseLiveEvent, which may drop the event. Every source reference repeats the
 * enclosing event's fields.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONArray
import org.json.JSONObject

// Any failure (HTTP or parsing) yields an empty list.
suspend fun liveEventsFetch(p: ApiClient): List<LiveEventCard> = runCatching {
    // Anything thrown while the request is built, including by requireToken, is caught by
    // runCatching.
    val req = HttpRequestBuilder().apply { url("${p.baseUrl}/api/live/events/consolidated"); header("Authorization", "Bearer ${p.requireToken()}"); get() }.build()
    val resp = ApiClient.executeWithRetryDefault(p, req, p.warmClient, 4)
    if (resp.code !in 200..299) return@runCatching emptyList<LiveEventCard>()
    val arr = JsonUtils.orEmptyArray(JSONObject(resp.body).optJSONArray("events"))
    val out = mutableListOf<LiveEventCard>()
    // Skips non-object entries and any source whose stream_id is missing or blank. An absent or
    // negative conn_id becomes null, and an event_id whose text is "null" is dropped.
    fun parseSources(obj: JSONObject, array: JSONArray?): List<LiveEventSourceRef> {
        val list = array ?: JSONArray()
        return (0 until list.length()).mapNotNull { index ->
            val source = list.optJSONObject(index) ?: return@mapNotNull null
            val streamId = source.opt("stream_id")?.toString()?.takeIf(String::isNotBlank) ?: return@mapNotNull null
            LiveEventSourceRef(
                streamId,
                source.optInt("conn_id", -1).takeIf { it >= 0 },
                obj.opt("event_id")?.toString()?.takeIf { it.isNotBlank() && it != "null" },
                JsonUtils.optString(obj, "event_name"),
                JsonUtils.optString(obj, "team_a"),
                JsonUtils.optString(obj, "team_b"),
                JsonUtils.optString(obj, "sport"),
                JsonUtils.optString(obj, "league"),
                JsonUtils.optString(obj, "starts_at"),
                JsonUtils.optString(obj, "stops_at"),
            )
        }
    }
    for (i in 0 until arr.length()) {
        arr.optJSONObject(i)?.let { obj ->
            val sources = JsonUtils.orEmptyArray(obj.optJSONArray("english_cascade"))
            val feeds = JsonUtils.orEmptyArray(obj.optJSONArray("feeds"))
            // Feeds that are not objects or have no id are skipped, and a missing label falls back
            // to the id.
            val parsedFeeds = (0 until feeds.length()).mapNotNull { feedIndex ->
                val feed = feeds.optJSONObject(feedIndex)
                val id = feed?.let { JsonUtils.optString(it, "id") }
                if (feed == null || id == null) return@mapNotNull null
                LiveEventFeed(
                    id,
                    JsonUtils.optString(feed, "feed_type"),
                    JsonUtils.optString(feed, "label") ?: id,
                    JsonUtils.optString(feed, "language"),
                    JsonUtils.optString(feed, "team"),
                    parseSources(obj, feed.optJSONArray("sources")).map { it.streamId },
                )
            }
            // Events that the parser rejects by returning null are left out of the result.
            p.parseLiveEvent(obj, parseSources(obj, sources), parsedFeeds)?.let { out.add(it) }
        }
    }
    out as List<LiveEventCard>
}.getOrElse { emptyList() }
