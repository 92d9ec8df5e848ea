/*
 * Adds a title to the watchlist with an authorized POST on the IO dispatcher. The id and media
 * type go in the query and the body is an empty JSON object. A non-2xx status throws IOException.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun ApiClient.addToWatchlist(tmdbId: Long, mediaType: String): Boolean = withContext(Dispatchers.IO) {
    val req = Request.Builder()
        .url("$baseUrl/api/watchlist?tmdb_id=$tmdbId&media_type=$mediaType")
        .header("Authorization", "Bearer ${token()}")
        .method("POST", JSONObject().toString().toRequestBody(jsonMediaType))
        .build()

    val result = executeWithRetry(req)
    if (result.code !in 200..299) {
        throw IOException("POST /api/watchlist failed with HTTP ${result.code}")
    }
    // Even after a successful request, a response without in_watchlist returns false.
    JSONObject(result.body).optBoolean("in_watchlist", false)
}
