/*
 * Loads live-TV categories, optionally for one language, and parses each one into a LiveCategory.
 * A missing name or channel count falls back to "Uncategorized" or 0. The response body is kept in
 * JsonCache under a key tied to the account.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/** GET /api/live/categories2, falling back to the cached body when the request fails. */
suspend fun ApiClient.cachedLiveCategories(lang: String? = null): List<LiveCategory> = withContext(Dispatchers.IO) {
        val q = if (!lang.isNullOrBlank()) "?lang=${URLEncoder.encode(lang, "UTF-8")}" else ""
        val gen = AuthSession.userId.toString() + ":" + AuthSession.accountLabel
        // The user id, account label and encoded query all go into the key, so a body cached for
        // one account or language is never served for another.
        val cacheKey = "live:categories2:$gen:$q"
        val text = try {
            val resp = executeWithRetryDefault(Request.Builder().url("$baseUrl/api/live/categories2$q").header("Authorization", "Bearer $token").build(), warmClient)
            if (resp.code in 200..299) resp.body
            else JsonCache[cacheKey] ?: throw IOException("GET /api/live/categories2 failed with HTTP ${resp.code}")
        } catch (e: IOException) {
            JsonCache[cacheKey] ?: throw e
        }
        val arr = JsonUtils.arrayOrEmpty(JSONObject(text).optJSONArray("categories"))
        val out = buildList<LiveCategory> {
            for (i in 0 until arr.length()) arr.optJSONObject(i)?.let {
                add(LiveCategory(it.optString("name", "Uncategorized"), it.optInt("channel_count", 0)))
            }
        }
        // Only a body that produced at least one category is cached, so an empty answer never
        // overwrites a useful one.
        if (out.isNotEmpty()) JsonCache.put(cacheKey, text)
        out
    }
