/*
 * Fetches one channel's live sources from the backend and turns the JSON reply into a
 * LiveChannelSources holding the parsed channel, if any, and its source list in sorted order.
 */
package com.syteto.tv.data

import java.io.IOException
import org.json.JSONObject

suspend fun ApiClient.fetchChannelSources(channelId: String): LiveChannelSources {
    val req = buildBearerRequest(baseUrl + "/api/live/channel/" + channelId + "/sources")
    val resp = executeWithRetryDefault(req, warmClient)
    // Any status outside 200..299 becomes an IOException naming the path and code, rather than an
    // empty result.
    if (resp.code !in 200..299) throw IOException("GET /api/live/channel/$channelId/sources failed with HTTP ${resp.code}")
    val payload = JSONObject(resp.body).also { it.check() }
    val channel = payload.optJSONObject("channel")?.parseChannel()
    val sourcesArr = payload.optJSONArray("sources").orEmptyArray()
    // Array entries that are not objects are dropped, and a conn_id of zero or less becomes null.
    // Sources are ordered by lowest rank first, then by higher num, so rank 1/num 5 precedes rank
    // 1/num 2, and both precede a source with no rank, which counts as 99.
    val sources = (0 until sourcesArr.length()).mapNotNull { i ->
        sourcesArr.optJSONObject(i)?.let { src ->
            LiveSource(
                streamId = src.optString("stream_id", ""),
                connId = src.optIntOrNull("conn_id")?.takeIf { it > 0 },
                label = src.optNonBlankString("label"),
                quality = src.optNonBlankString("quality"),
                num = src.optInt("num", 0),
                rank = src.optInt("rank", 99)
            )
        }
    }.sortedWith(compareBy<LiveSource> { it.rank }.thenByDescending { it.num })
    return LiveChannelSources(channel, sources)
}
