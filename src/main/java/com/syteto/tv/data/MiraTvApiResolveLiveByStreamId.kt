/*
 * Follows the same request and reply handling as resolveLive, but sends the stream id as a JSON
 * string with no numeric check, so any value, even a blank one, reaches the server. Non-2xx
 * replies carry only error, and replies with neither a candidate nor a url are marked failed.
 * Otherwise the ordered URLs come back with now_playing and next_up.
 */
package com.syteto.tv.data

import org.json.JSONObject

/** Resolve a live stream by its raw stream id to playable stream URLs. */
internal suspend fun MiraTvApi.resolveLiveByStreamId(
    streamId: String,
): PlaybackSourceResult {
    // Unlike resolveLive, "12" goes out as the string "12", not as a number.
    val body = JSONObject().put("channel_id", streamId)
    val response = execute(
        request = postRequest(
            path = "/api/live/resolve",
            json = body,
            authToken = authToken(),
        ),
        client = resolveClient,
    )
    // HTTP status failures set error, not failed, matching resolveLive.
    if (response.code !in 200..299) {
        return PlaybackSourceResult(
            urls = emptyList(),
            error = "POST /api/live/resolve failed with HTTP ${response.code}",
        )
    }
    val json = JSONObject(response.body)
    val error = json.optStringOrNull("error")
    val url = json.optStringOrNull("url")
    // Prefer the server's candidate list; fall back to the top-level url.
    val candidates = json.optJSONArray("candidates").orEmpty()
        .let { array ->
            val out = mutableListOf<String>()
            for (idx in 0 until array.length()) {
                val value = array.optString(idx)
                // Blank candidates are skipped, and if every candidate is blank the top-level url
                // takes over.
                if (value.isNotBlank()) out.add(value)
            }
            out
        }
    val urls = when {
        candidates.isNotEmpty() -> candidates
        url != null -> listOf(url)
        else -> emptyList()
    }
    // The body's error only feeds the failure message when no URL survived.
    return if (urls.isEmpty()) {
        PlaybackSourceResult(
            urls = emptyList(),
            failed = true,
            failureMessage = error ?: "Live resolve response did not include a playable URL",
        )
    } else {
        PlaybackSourceResult(
            urls = urls.orderedUrls(),
            nowPlaying = json.optStringOrNull("now_playing"),
            nextUp = json.optStringOrNull("next_up"),
        )
    }
}
