/*
 * Fetches the curated live channel list with the session's bearer token and retry, then parses
 * channels, categories and a total from the JSON. On a non-2xx reply or an IOException it reuses
 * the cached body for the same account, label and language. A body is cached only after it yields
 * at least one channel.
 */
package com.syteto.tv.data

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Request
import org.json.JSONObject

/** Loads the curated live channels and their categories, falling back to the
 *  cached response when the request fails. */
suspend fun ApiClient.loadCuratedLive(lang: String?): LiveCuratedResult {
    val acct = AuthSession.userId
    val label = AuthSession.accountLabel
    // A null or blank lang gives the same empty query, and so the same cache key; the value is
    // URL-encoded, so "pt BR" becomes "?lang=pt+BR".
    val qLang = if (lang.isNullOrBlank()) "" else "?lang=${URLEncoder.encode(lang, "UTF-8")}"
    // The user id and label keep one account's cached body from serving another.
    val cacheKey = "live:curated:$acct:$label:$qLang"
    val req = Request.Builder().url("$baseUrl/api/live/curated$qLang")
        .header("Authorization", "Bearer ${requireToken()}").build()
    val body = try {
        val resp = executeWithRetryDefault(req, warmClient)
        if (resp.code in 200..299) {
            resp.body
        } else {
            JsonCache.get(cacheKey)
                ?: throw IOException("GET /api/live/curated failed with HTTP ${resp.code}")
        }
    } catch (e: IOException) {
        // Also catches the IOException thrown just above when no cache existed, so that error is
        // rethrown.
        JsonCache.get(cacheKey) ?: throw e
    }
    val root = JSONObject(body)
    val arrChannels = root.optJSONArray("channels").orEmptyArray()
    val channels = (0 until arrChannels.length()).mapNotNull { i ->
        arrChannels.optJSONObject(i)?.parseChannel()
    }
    // An empty or unparseable channel list never overwrites a good cached body.
    if (channels.isNotEmpty()) {
        JsonCache.put(cacheKey, body)
    }
    val arrCats = root.optJSONArray("categories").orEmptyArray()
    val categories = (0 until arrCats.length()).mapNotNull { i ->
        val o = arrCats.optJSONObject(i) ?: return@mapNotNull null
        LiveCategory(
            name = o.optString("name", "Uncategorized"),
            channelCount = o.optInt("channel_count", 0),
        )
    }
    // When "total" is absent, the count of parsed channels is used.
    return LiveCuratedResult(ArrayList(channels), ArrayList(categories), root.optInt("total", channels.size))
}
