/*
 * Fetches per-episode watch progress for one series with a bearer-authenticated GET and maps each
 * object in the items array to an EpisodeProgressItem.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONObject

// Any failure (HTTP or parsing) yields an empty list.
suspend fun seriesProgressFetch(p: ApiClient, tmdbId: Long): List<EpisodeProgressItem> = runCatching {
    val req = HttpRequestBuilder().apply { url("${p.baseUrl}/api/series/$tmdbId/progress"); header("Authorization", "Bearer ${p.requireToken()}"); get() }.build()
    val resp = ApiClient.executeWithRetryDefault(p, req, p.warmClient, 4)
    if (resp.code !in 200..299) return@runCatching emptyList<EpisodeProgressItem>()
    val arr = JsonUtils.orEmptyArray(JSONObject(resp.body).optJSONArray("items"))
    val out = mutableListOf<EpisodeProgressItem>()
    // Non-object entries in items are skipped rather than failing the whole list.
    for (i in 0 until arr.length()) arr.optJSONObject(i)?.let { out.add(parseEpisodeProgress(it)) }
    out as List<EpisodeProgressItem>
}.getOrElse { emptyList() }

/**
 * Missing numeric fields default to 0 and watched defaults to false, so an entry with no data
 * still yields an item.
 */
private fun parseEpisodeProgress(obj: JSONObject) = EpisodeProgressItem(
    obj.optInt("season", 0),
    obj.optInt("episode", 0),
    obj.optInt("position_seconds", 0),
    obj.optInt("duration_seconds", 0),
    obj.optBoolean("watched", false),
    JsonUtils.optString(obj, "updated_at"),
)
