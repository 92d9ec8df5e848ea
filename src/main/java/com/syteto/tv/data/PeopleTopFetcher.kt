/*
 * Fetches one page of top people, optionally narrowed to movies or TV, and turns each entry into a
 * media item. It sends the request through the client's warm HTTP client with the given identity's
 * auth headers, and throws on any non-2xx status. The whole JSON response goes to CandidateCache
 * before the people are parsed into a CatalogPage.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import java.io.IOException
import org.json.JSONObject

/** Loads one page of top people from /api/people/top. */
class PeopleTopFetcher(
    private val mediaType: String?,
    private val client: ApiClient,
    private val identity: RequestIdentity,
    private val page: Int,
    private val limit: Int,
) {
    suspend fun fetch(): CatalogPage {
        // Any media type other than "movie" or "tv", null included, leaves the filter out
        // entirely.
        val type = mediaType?.takeIf { it in setOf("movie", "tv") }?.let { "&media_type=$it" }.orEmpty()
        val response = client.executeRequest(
            HttpRequestBuilder()
                .apply { client.applyAuthHeaders(this, identity) }
                .url("${client.baseUrl}/api/people/top?page=$page&limit=$limit$type")
                .get()
                .build(),
            client.warmClient,
        )
        if (response.code !in 200..299) {
            throw IOException("GET /api/people/top failed with HTTP ${response.code}")
        }
        val json = JSONObject(response.body)
        CandidateCache.ingest(json)
        val people = JsonUtils.orEmpty(json.optJSONArray("people"))
        val parsed = buildList {
            for (index in 0 until people.length()) {
                // Non-object entries are skipped silently, so a page may hold fewer items than the
                // array length.
                val person = people.optJSONObject(index) ?: continue
                add(client.parseMedia(person))
            }
        }
        // When the server omits paging fields, the requested page serves as both current and total
        // page.
        return CatalogPage(parsed, json.optInt("page", page), json.optInt("total_pages", page))
    }
}
