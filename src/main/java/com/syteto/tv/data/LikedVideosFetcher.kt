/*
 * Fetches the user's liked videos. It sends a bearer-authorized GET to the api client's base URL
 * with up to four attempts on the warm client, rejects any non-2xx status, and maps each object in
 * the "videos" array to a YoutubeVideo. A missing array gives an empty list.
 */
package com.syteto.tv.data

import okhttp3.Request
import org.json.JSONObject

/** The authenticated liked-videos fetch. */
class LikedVideosFetcher(private val apiClient: ApiClient) {
    suspend fun fetch(): List<YoutubeVideo> {
        val builder = Request.Builder()
        builder.url(apiClient.baseUrl + "/api/youtube/liked-videos")
        val request = builder.header("Authorization", "Bearer " + apiClient.requireToken()).build()
        val response = apiClient.executeWithRetry(request, apiClient.warmClient, maxAttempts = 4)
        // Any status outside 200..299, such as 401 or 500, throws instead of parsing, so callers
        // never see a partial list from a failed response.
        if (response.code !in 200..299) throw HttpStatusException(response.code, "GET /api/youtube/liked-videos failed with HTTP ${response.code}")
        val videos = JsonUtils.orEmpty(JSONObject(response.body).optJSONArray("videos"))
        val out = mutableListOf<YoutubeVideo>()
        for (i in 0 until videos.length()) {
            // Entries that are not JSON objects are skipped, so the output can be shorter than the
            // array.
            val obj = videos.optJSONObject(i) ?: continue
            out += YoutubeVideo(
                obj.optString("video_id"),
                obj.optString("title"),
                JsonUtils.optStringOrNull(obj, "channel_title"),
                JsonUtils.optStringOrNull(obj, "thumbnail_url"),
            )
        }
        return out
    }
}
