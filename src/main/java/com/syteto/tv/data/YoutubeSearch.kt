/*
 * Runs a video search against the server's public YouTube search endpoint on the IO dispatcher and
 * maps each object in the reply's videos array to a YoutubeVideo.
 */
package com.syteto.tv.data

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun ApiClient.searchYoutube(q: String): List<YoutubeVideo> = withContext(Dispatchers.IO) {
    // The query is form-encoded as UTF-8, so a space becomes '+'.
    val encoded = URLEncoder.encode(q, "UTF-8")
    val request = Request.Builder()
        .url("${baseUrl}/api/youtube/search/public?q=$encoded")
        .header("Authorization", "Bearer ${authBearer()}")
        .build()
    val resp = executeWithRetryDefault(request, client)
    // The status code is not checked, and nothing here catches errors, so a body that is not JSON
    // makes JSONObject throw to the caller; entries that are not objects are dropped by
    // mapNotNull.
    val arr = JSONObject(resp.body).optJSONArray("videos").orEmptyArray()
    (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.toYoutubeVideo() }
}

private fun JSONObject.toYoutubeVideo() = YoutubeVideo(
    videoId = optString("video_id"),
    title = optString("title"),
    channelTitle = optNullableString("channel_title"),
    thumbnailUrl = optNullableString("thumbnail_url"),
)
