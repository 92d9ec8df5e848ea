/*
 * Builds the query string for a guide-window request, sends it as a GET with up to four attempts
 * on the warm client, and parses the JSON body into a TimedChunk. Any status outside 200–299
 * becomes an IOException. Channel URLs in the parsed result are resolved against the client's base
 * URL. fetchLineupWindow is a fixed-shape call: three hours, zero offset, no category, and a limit
 * equal to the number of requested channels.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import org.json.JSONObject

suspend fun ApiClient.fetchGuideWindow(
    windowHours: Int,
    nowOffset: Int,
    chunkSize: Int,
    epoch: Long,
    category: String?,
    channelIds: List<String>
): TimedChunk {
    val path = buildString {
        append("window?")
        // Hours are clamped to 1–6, so a request for 0 becomes 1 and a request for 24 becomes 6.
        append("hours=${windowHours.coerceIn(1, 6)}")
        append("&offset=$nowOffset")
        // A limit of 0, such as fetchLineupWindow with an empty channel list, is raised to 1. An
        // empty list also omits channel_ids, so the result is not filtered by channel.
        append("&limit=${chunkSize.coerceIn(1, 300)}")
        // A start of 0 or below omits the parameter entirely.
        if (epoch > 0L) append("&start=$epoch")
        if (!category.isNullOrBlank()) {
            append("&category=${URLEncoder.encode(category, "UTF-8")}")
        }
        if (channelIds.isNotEmpty()) {
            // The ids are joined first and the whole string is encoded, so the separating commas
            // are sent as %2C.
            append("&channel_ids=${URLEncoder.encode(channelIds.joinToString(","), "UTF-8")}")
        }
    }
    val request = guideRequest(path)
    request.get()
    val response = executeWithRetryDefault(
        execute = request.build(),
        maxAttempts = 4,
        activeConnection = warmClient
    )
    if (response.code !in 200..299) {
        throw IOException("GET /api/live/guide/window failed with HTTP ${response.code}")
    }
    return GuideParser.parseGuide(JSONObject(response.body), this::mapChannel)
}

/** The guide panel's programmes of [channelIds] for the three hours from [windowStart] (GET /api/live/guide/window). */
suspend fun ApiClient.fetchLineupWindow(windowStart: Long, channelIds: List<String>): TimedChunk =
    fetchGuideWindow(3, 0, channelIds.size, windowStart, null, channelIds)

/**
 * Resolves a channel URL from the guide window against the client's base URL.
 */
private fun ApiClient.mapChannel(raw: String?): String? = UrlResolver.resolveUrl(baseUrl, raw)
