/*
 * Builds a progress body for one TMDB item and posts it with the auth token, returning true for
 * any 2xx status.
 */
package com.syteto.tv.data

import org.json.JSONObject

/**
 * Report playback progress to the server. Returns whether the report was
 * accepted.
 */
internal suspend fun MiraTvApi.reportProgress(
    tmdbId: Long,
    mediaType: String,
    positionSeconds: Long,
    durationSeconds: Long,
    season: Int?,
    episode: Int?,
): Boolean {
    val body = JSONObject()
        .put("tmdb_id", tmdbId)
        .put("media_type", mediaType)
        .put("position", positionSeconds)
        .put("duration", durationSeconds)
    // Season and episode keys appear only when non-null, so a movie body holds just id, type,
    // position and duration.
    season?.let { body.put("season", it) }
    episode?.let { body.put("episode", it) }

    val response = execute(
        postRequest(
            path = "/api/progress",
            json = body,
            authToken = authToken(),
        ),
    )
    return response.code in 200..299
}
