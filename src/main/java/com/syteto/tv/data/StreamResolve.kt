/*
 * Resolves a stream id, with an optional connection id, through the same live resolve POST as
 * channelResolve. A non-2xx reply returns liveError; otherwise the normalized JSON is parsed.
 */
package com.syteto.tv.data

import org.json.JSONObject

suspend fun streamResolve(p: ApiClient, streamId: String, connId: Int?): PlaybackSourceResult {
    val resp = ApiClient.executeWithRetryDefault(p, p.buildPostRequest("/api/live/resolve", p.requireToken(), JsonUtils.buildResolveBody(connId, streamId)), p.pollClient, 4)
    if (resp.code !in 200..299) return PlaybackSourceResult(emptyList(), liveError = "POST /api/live/resolve failed with HTTP ${resp.code}")
    val obj = JSONObject(resp.body).also { CandidateCache.normalize(it) }
    return p.parseResolveResult(obj)
}
