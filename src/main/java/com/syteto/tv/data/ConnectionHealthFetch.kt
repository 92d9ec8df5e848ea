/*
 * Fetches health rows for the user's connections: an authenticated GET goes through the default
 * retry helper on the IO dispatcher, any non-2xx status becomes an IOException, and each element
 * of the response's "sources" array is mapped to a SourceHealthRow.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun ApiClient.fetchConnectionHealth(): List<SourceHealthRow> = withContext(Dispatchers.IO) {
    val requestBuilder = Request.Builder()
        .url("$baseUrl/api/connections/health")
        .get()
    val response = executeWithRetryDefault(requestBuilder.withAuth().build())
    if (response.code !in 200..299) {
        throw IOException("GET /api/connections/health failed with HTTP ${response.code}")
    }
    // A body with no "sources" array yields an empty list rather than an error; a body that is not
    // JSON makes the JSONObject constructor throw.
    val sourcesArray = JSONObject(response.body).optJSONArray("sources") ?: return@withContext emptyList()
    val sources = buildList {
        for (i in 0 until sourcesArray.length()) {
            val o = sourcesArray.getJSONObject(i)
            // isNull is true for missing and JSON-null keys alike, so an absent "healthy" counts
            // as healthy, and a blank "kind" becomes "iptv"; a missing conn_id throws and fails
            // the whole fetch.
            add(
                SourceHealthRow(
                    connId = o.getLong("conn_id"),
                    kind = o.optString("kind").ifBlank { "iptv" },
                    name = o.optString("name"),
                    status = if (o.isNull("status")) null else o.optString("status"),
                    healthy = if (o.isNull("healthy")) true else o.optBoolean("healthy", true),
                    checked = if (o.isNull("checked_at")) false else o.optString("checked_at").isNotBlank(),
                    daysLeft = if (o.isNull("days_left")) null else o.optInt("days_left"),
                    message = if (o.isNull("message")) null else o.optString("message").takeIf { it.isNotBlank() },
                    checkedAt = if (o.isNull("checked_at")) null else o.optString("checked_at").takeIf { it.isNotBlank() },
                )
            )
        }
    }
    sources
}
