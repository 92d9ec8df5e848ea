package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Loads the rating for a title.
 *
 * GET /api/rating/{mediaType}/{tmdbId} → { "rating": n }
 *
 * A blank media type falls back to "movie". The numeric value is clamped to -1..1.
 */
class TitleRatingFetcher(
    private val api: ApiClient,
    private val mediaType: String,
    private val tmdbId: Long,
) {
    @Throws(IOException::class)
    suspend fun fetch(): Int = withContext(Dispatchers.IO) {
        // Whitespace-only also falls back, so " " requests /api/rating/movie/{tmdbId}.
        val kind = if (mediaType.isBlank()) "movie" else mediaType
        val request = Request.Builder()
            .url("${api.baseUrl}/api/rating/$kind/$tmdbId")
            .header("Authorization", "Bearer ${api.requireToken()}")
            .build()
        val response = api.executeWithRetryDefault(request, api.warmClient)
        val code = response.code
        // Throwing here keeps an HTTP failure distinct from a neutral rating of 0.
        if (code !in 200..299) {
            throw IOException("GET /api/rating failed with HTTP $code")
        }
        // A missing rating reads as 0; 5 becomes 1 and -3 becomes -1, so only -1, 0 or 1 are
        // returned.
        JSONObject(response.body).optInt("rating", 0).coerceIn(-1, 1)
    }
}
