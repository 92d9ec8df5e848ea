/*
 * Loads trending YouTube videos with the warm client and maps each JSON object in the videos array
 * to a YoutubeVideo.
 */
package com.syteto.tv.data

import org.json.JSONObject

// fetch /api/youtube/trending — ApiClient.loadTrendingVideos()
suspend fun ApiClient.loadTrendingVideos(): List<YoutubeVideo> {
    val request = HttpRequestBuilder().apply {
        url("$baseUrl/api/youtube/trending")
        addHeader("Authorization", "Bearer ${requireToken()}")
        get()
    }.build()
    val response = executeWithRetryDefault(request, warmClient)
    // Unlike the collection loader, a non-2xx reply throws HttpStatusException instead of
    // returning an empty result, so callers must handle it.
    if (response.code !in 200..299) throw HttpStatusException(response.code, "GET /api/youtube/trending failed with HTTP ${response.code}")
    val json = JsonHelpers.nonNull(JSONObject(response.body).optJSONArray("videos"))
    return buildList {
        for (index in 0 until json.length()) {
            // Entries that are not JSON objects are skipped, not added as blank videos.
            val item = json.optJSONObject(index) ?: continue
            add(
                YoutubeVideo(
                    videoId = item.optString("video_id"),
                    title = item.optString("title"),
                    channelTitle = item.optNullableString("channel_title"),
                    thumbnailUrl = item.optNullableString("thumbnail_url")
                )
            )
        }
    }
}
