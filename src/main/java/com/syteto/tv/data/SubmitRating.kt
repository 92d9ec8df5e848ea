/*
 * Posts a rating for a TMDB id and media type to /api/rating and reports whether the server
 * answered with 2xx.
 */
package com.syteto.tv.data

import org.json.JSONObject

suspend fun ApiClient.submitRating(tmdbId: Long, mediaType: String, rating: Int): Boolean {
    val body = JSONObject()
        .put("tmdb_id", tmdbId)
        .put("media_type", mediaType)
        .put("rating", rating)
    val code = execute(
        postJson(
            path = "/api/rating",
            token = requireToken(),
            body = body,
        )
    ).code
    return code in 200..299
}
