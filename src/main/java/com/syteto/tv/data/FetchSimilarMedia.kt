/*
 * Fetches one page of titles similar to tmdbId and turns it into a CatalogPage, passing the raw
 * body to CandidateCache first; a non-2xx status throws IOException instead of returning an empty
 * page.
 */
package com.syteto.tv.data

import java.io.IOException
import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONObject

/** GET /api/discover/similar/{tmdbId}[?page&media_type] → paginated similar titles. */
suspend fun ApiClient.fetchSimilarMedia(
    mediaType: String?,
    tmdbId: Int,
    identity: RequestIdentity,
    page: Int,
): CatalogPage {
    // A null or blank mediaType adds no filter, while "tv" appends &media_type=tv after the fixed
    // limit of 40.
    val mt = mediaType?.takeIf { it.isNotBlank() }?.let { "&media_type=$it" } ?: ""
    val request = HttpRequestBuilder().apply {
        applyAuthHeaders(identity)
        url("$baseUrl/api/discover/similar/$tmdbId?page=$page&limit=40$mt")
        get()
    }.build()
    val response = executeRequest(request, warmClient)
    if (response.code !in 200..299) {
        throw IOException("GET /api/discover/similar failed with HTTP ${response.code}")
    }
    val body = JSONObject(response.body)
    CandidateCache.parseCandidates(body, reset = false)
    val results = body.optJSONArray("results").orEmpty()
    // Array slots that are not objects are skipped, and a missing page or total_pages falls back
    // to the requested page, so the result then looks like the last page.
    return CatalogPage(
        items = (0 until results.length()).mapNotNull { results.optJSONObject(it)?.let { item -> parseMedia(item) } },
        page = body.optInt("page", page),
        totalPages = body.optInt("total_pages", page),
    )
}
