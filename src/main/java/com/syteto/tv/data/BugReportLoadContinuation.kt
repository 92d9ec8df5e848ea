package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Fetches up to 5 most-recent bug reports (GET /api/bug-report/mine).
 * Returns pairs of (id, status), status defaulting to "new". Non-2xx or any failure → empty list.
 */
suspend fun ApiClient.loadBugReports(): List<Pair<Int, String>> = withContext(Dispatchers.IO) {
    try {
        val request = HttpRequestBuilder().apply {
            url("$baseUrl/api/bug-report/mine?limit=5")
            // requireToken runs inside the try, so a failure there also yields an empty list.
            header("Authorization", "Bearer ${requireToken()}")
            get()
        }.build()
        val response = executeWithRetry(request)
        if (response.code !in 200..299) return@withContext emptyList()
        val reports = JSONObject(response.body).optJSONArray("reports") ?: return@withContext emptyList()
        (0 until reports.length()).map { i ->
            val obj = reports.getJSONObject(i)
            // getInt throws on a missing or non-numeric id, which discards the whole list through
            // the catch.
            obj.getInt("id") to obj.optString("status", "new")
        }
    } catch (_: Throwable) {
        emptyList()
    }
}
