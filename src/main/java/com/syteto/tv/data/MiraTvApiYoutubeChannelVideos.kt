/*
 * Lists one YouTube channel's videos from the backend on Dispatchers.IO with the bearer token,
 * mapping each entry of the "videos" array to a YoutubeVideo.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun MiraTvApi.youtubeChannelVideos(channelId: String): List<YoutubeVideo> =
    withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("$baseUrl/api/youtube/channel/$channelId/videos")
            .header("Authorization", "Bearer ${authToken()}")
            .build()
        val response = execute(request, liveClient)
        // The status code is not checked, so any body is parsed. A reply that is not a JSON object
        // throws JSONException from the JSONObject constructor.
        val videos = JSONObject(response.body).optJSONArray("videos").orEmpty()
        videos.mapObjects { obj ->
            YoutubeVideo(
                videoId = obj.optString("video_id"),
                title = obj.optString("title"),
                channelTitle = obj.optStringOrNull("channel_title"),
                thumbnailUrl = obj.optStringOrNull("thumbnail_url"),
            )
        }
    }
