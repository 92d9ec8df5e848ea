package com.syteto.tv.data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Sends the favorite/watched flags of a channel to the server; true on a 2xx response, false on any failure. */
class PostChannelState(
    private val client: ApiClient,
    private val channelId: String,
    private val favorite: Boolean?,
    private val watched: Boolean,
) {
    suspend operator fun invoke(): Boolean {
        // Any exception, including request building or network failure, becomes false.
        return runCatching {
            val req = client.guideRequest("preference").method("POST", JSONObject().apply {
                // A null favorite is sent as an explicit JSON null, so the key is always present.
                put("channel_id", channelId); put("favorite", favorite ?: JSONObject.NULL); put("watched", watched)
            }.toString().toRequestBody("application/json".toMediaType())).build()
            val r = client.executeWithRetryDefault(req); r.code in 200..299
        }.getOrDefault(false)
    }
}
