/*
 * Requests the live category list and returns each category as its raw JSON object, leaving field
 * parsing to callers.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/** GET /api/live/categories; throws on a non-2xx response. */
suspend fun ApiClient.fetchLiveCategories(): List<JSONObject> = withContext(Dispatchers.IO) {
        val request = Request.Builder().url("$baseUrl/api/live/categories").header("Authorization", "Bearer $token").build()
        val resp = executeWithRetryDefault(request, warmClient)
        // Unlike cachedLiveCategories, there is no cache fallback here, so a non-2xx status
        // surfaces to the caller as an IOException.
        if (resp.code !in 200..299) throw IOException("GET /api/live/categories failed with HTTP ${resp.code}")
        val arr = JsonUtils.arrayOrEmpty(JSONObject(resp.body).optJSONArray("categories"))
        // Array entries that are not JSON objects are skipped.
        buildList<JSONObject> { for (i in 0 until arr.length()) arr.optJSONObject(i)?.let { add(it) } }
    }
