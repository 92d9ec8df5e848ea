/*
 * Fetches one channel's playback sources and builds a LiveChannelSources from the JSON reply. The
 * optional channel object goes through parseLiveChannel2, and each sources entry goes through
 * liveSourceFromJson. The resulting list is then sorted by rank. A non-2xx status throws
 * IOException before any parsing.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * One channel's source list, served by `/api/live/channel/{id}/sources`
 * and kept in ascending rank order.
 */
data class LiveSource(
    val streamId: String,
    val label: String?,
    val quality: String?,
    val qualityRank: Int,
    val rank: Int,
)

data class LiveChannelSources(
    val channel: LiveChannel2?,
    val sources: List<LiveSource>,
)

/** Fetch the ordered source list for one channel. */
suspend fun MiraTvApi.liveChannelSources(channelId: String): LiveChannelSources = withContext(Dispatchers.IO) {
    val req = Request.Builder()
        .url("$baseUrl/api/live/channel/$channelId/sources")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val resp = execute(req, liveClient)
    if (resp.code !in 200..299) {
        throw IOException("GET /api/live/channel/$channelId/sources failed with HTTP ${resp.code}")
    }
    val root = JSONObject(resp.body)
    val channel = root.optJSONObject("channel")?.let { parseLiveChannel2(it) }
    val sources = root
        .optJSONArray("sources")
        .orEmpty()
        .mapObjects(::liveSourceFromJson)
        .sortedBy { it.rank }   // order by rank, ascending
    LiveChannelSources(channel, sources)
}

/**
 * Missing fields fall back to defaults: stream_id to an empty string, num to 0 and rank to 99. So
 * an unranked source sorts after any source ranked below 99. qualityRank is read from the num key.
 */
private fun liveSourceFromJson(s: JSONObject): LiveSource = LiveSource(
    streamId = s.optString("stream_id", ""),
    label = s.optStringOrNull("label"),
    quality = s.optStringOrNull("quality"),
    qualityRank = s.optInt("num", 0),
    rank = s.optInt("rank", 99),
)
