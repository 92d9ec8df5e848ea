/*
 * Sends a form-encoded query and an unchanged limit to the search endpoint and returns the parsed
 * channels. A non-2xx status throws IOException.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/** Server-side channel search. */
suspend fun MiraTvApi.liveSearch(query: String, limit: Int): List<LiveChannel2> = withContext(Dispatchers.IO) {
    val encoded = URLEncoder.encode(query, "UTF-8")
    val req = Request.Builder()
        .url("$baseUrl/api/live/search?q=$encoded&limit=$limit")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val resp = execute(req, liveClient)
    if (resp.code !in 200..299) {
        throw IOException("GET /api/live/search failed with HTTP ${resp.code}")
    }
    // No filtering or sorting is applied, so results keep the server's order, including any
    // entries with blank ids.
    JSONObject(resp.body).optJSONArray("channels").orEmpty().mapObjects { parseLiveChannel2(it) }
}
