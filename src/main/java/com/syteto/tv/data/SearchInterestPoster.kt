/*
 * Sends a single POST to the search interest endpoint carrying the TMDB id and, when present, the
 * media type and query as JSON, authorized with the client's bearer token.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Best-effort search interest signal; failures are ignored. */
class SearchInterestPoster(
    private val api: ApiClient,
    private val tmdbId: Long?,
    private val mediaType: String?,
    private val query: String?,
) {
    suspend fun post() {
        // Without an id nothing is sent.
        if (tmdbId == null) return
        // runCatching also swallows failures from the token lookup and body building, and the
        // response is never read.
        runCatching {
            val body = JSONObject().apply {
                put("tmdb_id", tmdbId)
                mediaType?.let { put("media_type", it) }
                query?.let { put("query", it) }
            }.toString().toRequestBody("application/json".toMediaType())
            val request = HttpRequestBuilder().apply {
                url("${api.baseUrl}/api/search/interest")
                header("Authorization", "Bearer ${api.requireToken()}")
                method("POST", body)
            }.build()
            api.executeWithRetryDefault(request, api.warmClient)
        }
    }
}
