/*
 * Builds a JSON body with one title's playback position and duration and POSTs it to /api/progress
 * using the token from requireToken, reporting only whether the reply was 2xx.
 */
package com.syteto.tv.data

import org.json.JSONObject

/**
 * Progress-upload job: `POST /api/progress`.
 */
class ProgressUploadJob(
    private val tmdbId: Long,
    private val mediaType: String,
    private val positionSeconds: Long,
    private val durationSeconds: Long,
    private val season: Int?,
    private val episode: Int?,
    private val completed: Boolean,
    private val apiClient: ApiClient,
) {
    /** Returns true iff the server answered with a 2xx status. */
    suspend fun upload(): Boolean {
        val body = JSONObject()
            .put("tmdb_id", tmdbId)
            .put("media_type", mediaType)
            .put("position", positionSeconds)
            .put("duration", durationSeconds)
        // Season and episode are sent only when non-null, and completed only when true; otherwise
        // those keys are left out of the body.
        season?.let { body.put("season", it) }
        episode?.let { body.put("episode", it) }
        if (completed) body.put("completed", true)
        val resp = apiClient.executeWithRetry(
            request = apiClient.buildPostRequest("/api/progress", apiClient.requireToken(), body),
        )
        // Any non-2xx reply returns false, and nothing else from the response is used.
        return resp.code in 200..299
    }
}
