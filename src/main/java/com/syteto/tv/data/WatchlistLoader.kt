/*
 * Fetches the watchlist as a set of media_type:tmdb_id keys.
 */
package com.syteto.tv.data

import org.json.JSONObject

// ---- watchlist ----
suspend fun ApiClient.fetchWatchlist(): Set<String> {
    val req = buildBearerRequest(baseUrl + "/api/watchlist")
    val resp = executeWithRetryDefault(req, warmClient)
    // A failed status yields an empty set rather than an error.
    if (resp.code !in 200..299) return emptySet()
    val items = JSONObject(resp.body).optJSONArray("items").orEmptyArray()
    // A missing media_type counts as movie and a missing tmdb_id as 0, giving "movie:0".
    return (0 until items.length()).mapNotNull { i ->
        items.optJSONObject(i)?.let { it.optString("media_type", "movie") + ":" + it.optLong("tmdb_id") }
    }.toSet()
}
