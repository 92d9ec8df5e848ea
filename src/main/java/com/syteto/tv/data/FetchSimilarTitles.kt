/*
 * Builds a request for titles similar to one TMDB id, runs it through the client's retry helper
 * and turns the JSON reply into deduplicated HomeItem entries. Each instance fixes its query, so
 * invoke only reads constructor values. Any exception, non-2xx status or unparsable body ends with
 * an empty list.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONObject

/**
 * Similar titles for a TMDB id (`/api/discover/similar/{tmdb_id}`, Bearer token).
 * Best-effort; returns empty on failure.
 */
class FetchSimilarTitles(
    private val client: ApiClient, private val tmdbId: Long, private val mediaType: String?, private val limit: Int,
) {
    suspend operator fun invoke(): List<HomeItem> {
        val builder = HttpRequestBuilder()
        // A null or blank media type adds no filter; "tv" would append "&media_type=tv".
        val mt = mediaType?.takeIf { it.isNotBlank() }?.let { "&media_type=$it" } ?: ""
        builder.url("${client.baseUrl}/api/discover/similar/$tmdbId?page=1&limit=$limit$mt")
        builder.header("Authorization", "Bearer ${client.bearerToken()}")
        val request = builder.build()
        val resp = runCatching { client.executeWithRetryDefault(request, client.warmClient) }.getOrNull() ?: return emptyList()
        if (resp.code !in 200..299) return emptyList()
        val json = runCatching { JSONObject(resp.body) }.getOrNull() ?: return emptyList()
        // Prefers the "results" array and falls back to "items".
        val arr = (json.optJSONArray("results") ?: json.optJSONArray("items")).orEmptyArray()
        // Non-object entries and those parseMedia maps to null are skipped. Duplicates sharing
        // media type and id keep their first occurrence, and the list is capped at limit.
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(client::parseMedia) }
            .distinctBy { "${it.mediaType}:${it.id}" }
            .take(limit)
    }
}
