/*
 * Resolves a trimmed live channel id to playback sources through the live resolve POST,
 * normalizing the JSON reply before the client parses it.
 */
package com.syteto.tv.data

import org.json.JSONObject

suspend fun channelResolve(p: ApiClient, channelId: String): PlaybackSourceResult {
    val id = channelId.trim()
    // An empty id sets error without sending a request, while HTTP failures below set liveError
    // instead.
    if (id.isEmpty()) return PlaybackSourceResult(emptyList(), error = "Live channel id is empty")
    val resp = ApiClient.executeWithRetryDefault(p, p.buildPostRequest("/api/live/resolve", p.requireToken(), JsonUtils.buildResolveBody(null, id)), p.pollClient, 4)
    if (resp.code !in 200..299) return PlaybackSourceResult(emptyList(), liveError = "POST /api/live/resolve failed with HTTP ${resp.code}")
    val obj = JSONObject(resp.body).also { CandidateCache.normalize(it) }
    return p.parseResolveResult(obj)
}
