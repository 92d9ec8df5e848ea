/*
 * Asks the playback refresh endpoint for a fresh direct candidate using the old candidate's
 * refresh token. The first returned URL is then mapped to a candidate through CandidateCache.
 */
package com.syteto.tv.data

import org.json.JSONObject

suspend fun ApiClient.refreshDirectPlaybackCandidate(
    candidate: DirectPlaybackCandidate
): DirectPlaybackCandidate? {
    val refreshToken = candidate.refreshToken ?: return null
    val body = JSONObject()
        .put("refresh_token", refreshToken)
        .put("candidate_id", candidate.id)
    val request = buildPostRequest(
        "/api/playback/refresh", requireToken(), body
    )
    val response = executeWithRetryDefault(request, pollClient)
    if (response.code !in 200..299) return null
    val json = JSONObject(response.body).also {
        CandidateCache.normalize(it)
    }
    val candidates = json.optJSONArray("direct_candidates")
    // Only the first entry of direct_candidates is used; a missing array or entry gives null.
    val url = candidates?.optJSONObject(0)?.optString("url")
    return url?.let { CandidateCache.candidateFor(it) }
}
