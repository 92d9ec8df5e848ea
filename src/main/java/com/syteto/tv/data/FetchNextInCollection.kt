/*
 * Asks the server which movie follows tmdbId in its collection and maps the JSON reply to a
 * CollectionNext, or null when there is none.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONObject

class FetchNextInCollection(
    private val api: ApiClient,
    private val tmdbId: Long,
) {
    suspend fun fetch(): CollectionNext? {
        return runCatching {
            val request = HttpRequestBuilder().apply {
                url(api.baseUrl + "/api/movie/" + tmdbId + "/next-in-collection")
                header("Authorization", "Bearer " + api.requireToken())
                get()
            }
            val response = api.executeWithRetry(request.build(), api.warmClient)
            // This return exits fetch itself, because runCatching is inline, so non-2xx replies
            // give null.
            if (response.code !in 200..299) return null
            val json = JSONObject(response.body)
            JsonUtils.check(json)
            // A missing has_next counts as false.
            if (!json.optBoolean("has_next", false)) return null
            val rawPoster = ResponseParsers.optTrimmedString(json, "poster_url")
            val posterUrl = rawPoster?.let {
                // Server-relative poster paths get the base URL prefixed, e.g. "/api/x.jpg"
                // becomes baseUrl + "/api/x.jpg"; absolute URLs pass through.
                if (it.contains("/api/")) api.baseUrl + it else it
            }
            CollectionNext(
                tmdbId = json.optLong("tmdb_id"),
                title = ResponseParsers.optTrimmedString(json, "title") ?: "Next in Saga",
                year = json.optIntOrNull("year"),
                posterUrl = posterUrl,
            )
        }.getOrNull()
    }
}
