/*
 * Sends the user's first title picks and genre ids to the taste onboarding endpoint and returns
 * the server's "ok" flag, which is false when that field is absent; a non-2xx reply throws
 * IOException.
 */
package com.syteto.tv.data

import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Submits initial taste-picks + optional genre preferences.
 * Returns the server's "ok" flag.
 */
class SubmitTasteOnboarding(
    private val titlePicks: List<TasteTitle>,
    private val genreIds: List<Int>,
    private val apiClient: ApiClient,
) {
    suspend operator fun invoke(): Boolean {
        // When both lists are empty, require throws IllegalArgumentException before any network
        // call.
        require(titlePicks.isNotEmpty() || genreIds.isNotEmpty()) {
            "Choose at least one taste signal"
        }
        val picksJson = JSONArray()
        // Only the first 24 picks are sent; genre ids are de-duplicated before the cap of 8, so
        // [3, 3, 5] sends [3, 5].
        titlePicks.take(24).forEach { t ->
            picksJson.put(
                JSONObject()
                    .put("tmdb_id", t.tmdbId)
                    .put("media_type", t.mediaType),
            )
        }
        val body = JSONObject()
            .put("picks", picksJson)
            .put("genre_ids", JSONArray(genreIds.distinct().take(8)))
        val (code, raw) = apiClient.execute(
            apiClient.postJsonRequest("/api/taste/onboard", apiClient.requireToken(), body),
            apiClient.tasteClient,
        )
        if (code !in 200..299) throw IOException("POST /api/taste/onboard failed with HTTP $code")
        return JSONObject(raw).optBoolean("ok", false)
    }
}
