/*
 * Fetches a channel's video list with a bearer-authorized GET, sent through
 * executeWithRetryDefault on the warm client. Each JSON object in the response's videos array is
 * mapped to a YoutubeVideo.
 */
package com.syteto.tv.data

import okhttp3.Request
import org.json.JSONObject

/** `GET /api/youtube/channel/{channelId}/videos`. */
suspend fun ApiClient.fetchChannelVideos(channelId: String): List<YoutubeVideo> {
    val req = Request.Builder().apply {
        url("$baseUrl/api/youtube/channel/$channelId/videos")
        header("Authorization", "Bearer $authToken")
    }.build()
    val response = executeWithRetryDefault(req, warmClient)
    // Any status outside 200..299 throws HttpStatusException carrying the code, so callers get
    // either the full list or an error.
    if (response.code !in 200..299) throw HttpStatusException(response.code, "GET /api/youtube/channel/$channelId/videos failed with HTTP ${response.code}")
    val arr = JSONObject(response.body).optJSONArray("videos").orEmpty()
    // Entries that are not JSON objects are dropped by mapNotNull, and a missing video_id or title
    // becomes an empty string through optString.
    return (0 until arr.length()).mapNotNull { i ->
        arr.optJSONObject(i)?.let { v ->
            YoutubeVideo(
                videoId = v.optString("video_id"),
                title = v.optString("title"),
                channelTitle = v.optStringOrNull("channel_title"),
                thumbnailUrl = v.optStringOrNull("thumbnail_url"),
            )
        }
    }
}
