/*
 * Loads the full live channel list with an authorized GET on the live client. It throws
 * IOException on a non-2xx status and maps the channels array through parseLiveChannel.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/** Fetch the live channel list, skipping channels without an id. */
suspend fun MiraTvApi.liveChannels(): List<LiveChannel> = withContext(Dispatchers.IO) {
    val req = Request.Builder()
        .url("$baseUrl/api/live/channels")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val resp = execute(req, liveClient)
    if (resp.code !in 200..299) {
        throw IOException("GET /api/live/channels failed with HTTP ${resp.code}")
    }
    // The id check runs after mapping, so it tests the parsed LiveChannel's id rather than the raw
    // JSON.
    JSONObject(resp.body)
        .optJSONArray("channels")
        .orEmpty()
        .mapObjects { parseLiveChannel(it) }
        .filterNot { it.id.isBlank() }
}
