/*
 * Fetches an EPG grid for a list of live stream ids in one authenticated GET and parses it into
 * per-channel program lists plus the time window they cover. Any non-2xx status, malformed JSON,
 * or missing or wrongly typed channels field is raised as an IOException. When the response omits
 * its window bounds, they are filled in from the request.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class EpgGridLoader(private val streamIds: List<Long>, private val start: Long, private val api: ApiClient, private val hours: Int) {
    suspend fun load(): EpgGridResult {
        // An empty id list sends no request and yields an empty grid with zero bounds.
        if (streamIds.isEmpty()) return EpgGridResult(emptyMap<Long, List<EpgProgram>>(), 0L, 0L, 3)
        val ids = streamIds.joinToString(",")
        val startQuery = start.takeIf { it > 0L }?.let { "&start=$it" }.orEmpty()
        val request = HttpRequestBuilder().apply {
            // Hours are clamped to 1..12 here and again below, so hours 24 both requests and
            // reports 12; start is sent only when positive.
            url("${api.baseUrl}/api/live/epg/grid?stream_ids=$ids&hours=${hours.coerceIn(1, 12)}$startQuery")
            header("Authorization", "Bearer ${api.requireToken()}")
        }.build()
        val response = api.executeWithRetryDefault(request, api.warmClient)
        if (response.code !in 200..299) {
            throw IOException("GET /api/live/epg/grid failed with HTTP ${response.code}")
        }
        val root = try { JSONObject(response.body) } catch (exc: JSONException) {
            throw IOException("GET /api/live/epg/grid returned malformed JSON: ${exc.message}", exc)
        }
        val channels = root.optJSONObject("channels") ?: throw IOException("GET /api/live/epg/grid 200 body is missing channels")
        val result = LinkedHashMap<Long, List<EpgProgram>>()
        val keys = channels.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Non-numeric keys are skipped, but a numeric key whose value is not an array fails
            // the whole load.
            val id = key.toLongOrNull() ?: continue
            val array = channels.optJSONArray(key) ?: throw IOException("GET /api/live/epg/grid channel $key is not an array")
            // Programs without a positive start are dropped.
            result[id] = JsonHelpers.mapObjects(array) { obj -> EpgProgram.fromJson(obj) }.filter { item -> item.start > 0L }
        }
        val requestedHours = hours.coerceIn(1, 12)
        val windowStart = root.optLong("start", 0L).takeIf { it > 0L } ?: start
        // Without positive bounds in the body, the window runs from the requested start for the
        // clamped hours in seconds, e.g. start 1000 with 2 hours ends at 8200.
        val windowEnd = root.optLong("end", 0L).takeIf { it > 0L } ?: (windowStart + requestedHours * 3600L)
        return EpgGridResult(result, windowStart, windowEnd, requestedHours)
    }
}
