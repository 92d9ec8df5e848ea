/*
 * Fetches the YouTube subscriptions on Dispatchers.IO with the bearer token and maps each entry of
 * the "subscriptions" array to a YoutubeSubscription.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun MiraTvApi.youtubeSubscriptions(): List<YoutubeSubscription> = withContext(Dispatchers.IO) {
    val request = Request.Builder()
        .url("$baseUrl/api/youtube/subscriptions")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val response = execute(request, liveClient)
    val subs = JSONObject(response.body).optJSONArray("subscriptions").orEmpty()
    // The status code is not checked before parsing, so a body that is not a JSON object throws.
    subs.mapObjects { obj ->
        YoutubeSubscription(
            channelId = obj.optString("channel_id"),
            title = obj.optString("title"),
            thumbnailUrl = obj.optStringOrNull("thumbnail_url"),
        )
    }
}
