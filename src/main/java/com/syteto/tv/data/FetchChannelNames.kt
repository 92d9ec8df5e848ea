/*
 * Resolves channel ids to display names with one authenticated GET on the warm client; every
 * failure, thrown or not, yields an empty map.
 */
package com.syteto.tv.data

import org.json.JSONObject

/** Batch now/next lookup for [channelIds]; best-effort, empty on any failure. */
suspend fun ApiClient.fetchChannelNames(channelIds: List<String>): Map<String, String> {
    if (channelIds.isEmpty()) return emptyMap()
    return runCatching {
        // The joined list is encoded as one value, so the ids a and b are sent as a%2Cb.
        val req = okhttp3.Request.Builder().url("$baseUrl/api/live/now-next?channel_ids=${java.net.URLEncoder.encode(channelIds.joinToString(","), "UTF-8")}").withAuth().apply {
            get()
        }.build()
        val resp = executeWithRetryDefault(req, client = warmClient)
        if (resp.code !in 200..299) return@runCatching emptyMap()
        val channels = JSONObject(resp.body).optJSONObject("channels")
            ?: return@runCatching emptyMap()
        // Keys come from the response, so ids the server omits are absent, and an entry without a
        // name maps to an empty string.
        channels.keys().asSequence().map { id ->
            id to (channels.optJSONObject(id)?.optStringOrNull("name") ?: "")
        }.toMap()
    }.getOrDefault(emptyMap())
}
