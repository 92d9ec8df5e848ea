/*
 * Searches live channels by query, with an optional language, and parses each channel object in
 * the response. A response flagged warming or holding no channels is retried once after 350 ms. If
 * the retry is still warming, IOException is thrown, while an empty retry yields an empty list.
 */
package com.syteto.tv.data

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.delay
import okhttp3.Request
import org.json.JSONObject

/** `GET /api/live/search`. While the catalogue is warming or returns no channels,
 *  the search is retried once after 350 ms. */
suspend fun ApiClient.searchLive(query: String, lang: String?, limit: Int): List<LiveChannel> {
    val qParam = URLEncoder.encode(query, "UTF-8")
    // A null or blank language leaves out the lang parameter entirely rather than sending it
    // empty.
    val langParam = if (lang.isNullOrBlank()) "" else "&lang=" + URLEncoder.encode(lang, "UTF-8")
    val req = Request.Builder().apply {
        url("$baseUrl/api/live/search?q=$qParam&limit=$limit$langParam")
        header("Authorization", "Bearer $authToken")
    }.build()
    val response = executeWithRetryDefault(req, warmClient)
    if (response.code !in 200..299) {
        throw IOException("GET /api/live/search failed with HTTP ${response.code}")
    }
    var parsed = JSONObject(response.body)
    // An empty result also triggers the retry, so a search that truly matches nothing costs a
    // second request and an extra 350 ms.
    if (parsed.optBoolean("warming") || parsed.optJSONArray("channels").orEmpty().length() == 0) {
        delay(350)
        val retryResponse = executeWithRetryDefault(req, warmClient)
        if (retryResponse.code !in 200..299) {
            throw IOException("GET /api/live/search retry failed with HTTP ${retryResponse.code}")
        }
        parsed = JSONObject(retryResponse.body)
    }
    if (parsed.optBoolean("warming")) throw IOException("Live catalogue is warming")
    val arr = parsed.optJSONArray("channels").orEmpty()
    val out = ArrayList<LiveChannel>()
    for (i in 0 until arr.length()) {
        // Entries that are not objects are skipped instead of failing the whole search.
        val o = arr.optJSONObject(i) ?: continue
        out += o.parseChannel()
    }
    return out
}
