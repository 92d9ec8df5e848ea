/*
 * Turns a numeric live channel id into a PlaybackSourceResult by posting it to the live resolve
 * endpoint on resolveClient. A non-2xx reply carries only error, and a reply with no usable URL is
 * marked failed. Otherwise the URLs pass through orderedUrls and come back with now_playing and
 * next_up.
 */
package com.syteto.tv.data

import org.json.JSONObject

/** Resolve one live channel to playable stream URLs. */
internal suspend fun MiraTvApi.resolveLive(channelId: String): PlaybackSourceResult {
    // A non-numeric id such as "abc" fails here before any request, while "12" is sent as the
    // integer 12.
    val numericChannelId = channelId.toIntOrNull()
        ?: return PlaybackSourceResult(
            urls = emptyList(),
            failed = true,
            failureMessage = "Live channel id is not numeric",
        )
    val body = JSONObject().put("channel_id", numericChannelId)
    val response = execute(
        request = postRequest(
            path = "/api/live/resolve",
            json = body,
            authToken = authToken(),
        ),
        client = resolveClient,
    )
    // HTTP failures set error rather than failed, so callers can tell a rejected request from a
    // reply that held no stream.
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
                // Blank entries are dropped, so ["", "a"] yields ["a"].
                if (value.isNotBlank()) out.add(value)
            }
            out
        }
    // A non-empty candidate list wins outright, and the top-level url is used only when no
    // candidate survives.
    val urls = when {
        candidates.isNotEmpty() -> candidates
        url != null -> listOf(url)
        else -> emptyList()
    }
    // The server's error text is used only here, when no URL was found; it is ignored whenever
    // URLs exist.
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
