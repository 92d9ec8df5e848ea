/*
 * Fetches the live channel categories on the IO dispatcher with the bearer token, and maps each
 * JSON object to a LiveCategory2 holding a name and a channel count.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/** GET /api/live/categories2. */
suspend fun MiraTvApi.liveCategories2(): List<LiveCategory2> = withContext(Dispatchers.IO) {
    val request = Request.Builder()
        .url("$baseUrl/api/live/categories2")
        .header("Authorization", "Bearer ${authToken()}")
        .get()
        .build()
    val response = execute(request, liveClient)
    // Unlike genres(), a non-2xx status throws IOException here, so callers must catch it.
    if (response.code !in 200..299) {
        throw IOException("GET /api/live/categories2 failed with HTTP ${response.code}")
    }
    // A missing categories array gives an empty list through orEmpty; a missing name becomes
    // "Uncategorized" and a missing count becomes 0.
    JSONObject(response.body)
        .optJSONArray("categories")
        .orEmpty()
        .mapObjects { item ->
            LiveCategory2(
                name = item.optString("name", "Uncategorized"),
                channelCount = item.optInt("channel_count", 0)
            )
        }
}
