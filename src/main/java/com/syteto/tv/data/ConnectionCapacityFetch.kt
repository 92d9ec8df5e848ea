package com.syteto.tv.data

import com.syteto.tv.ui.multiview.ProviderConnectionCapacity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * `GET /api/connections/capacity`: how many streams the provider connection [connId] allows and how
 * many the account holds on it, with [ourStreams] the streams the caller counts as its own there.
 */
internal suspend fun ApiClient.fetchCapacity(connId: Int?, ourStreams: Int): ProviderConnectionCapacity = withContext(Dispatchers.IO) {
    val query = (if (connId != null) "conn_id=$connId&" else "") + "our_streams=$ourStreams"
    val response = executeWithRetryDefault(Request.Builder().url("$baseUrl/api/connections/capacity?$query").get().withAuth().build())
    if (response.code !in 200..299) throw IOException("GET /api/connections/capacity failed with HTTP ${response.code}")
    parseConnectionStatus(JSONObject(response.body))
}

/** A multi-view tile's stream: the live channel resolved on its own connection (`POST /api/live/resolve`), with a lease. */
suspend fun ApiClient.fetchPlaybackSources(channel: LiveChannel2): PlaybackSourceResult = withContext(Dispatchers.IO) {
    streamResolve(this@fetchPlaybackSources, channel.streamId ?: channel.id, channel.connId)
}
