package com.syteto.tv.data

import okhttp3.Request as HttpRequest
import org.json.JSONObject

/**
 * The episode after [season]/[episode] as reported by the server. Null when the
 * server reports no next episode (`has_next:false`), sends back the same episode,
 * or the request fails.
 */
suspend fun ApiClient.fetchNextEpisode(
    tmdbId: Long, season: Int, episode: Int,
): SeriesNext? = try {
    val req = HttpRequest.Builder()
        .url("$baseUrl/api/series/$tmdbId/next?season=$season&episode=$episode")
        .header("Authorization", "Bearer ${requireToken()}")
        .get()
        .build()
    // A non-2xx reply yields null. Any thrown failure, parse errors included, is caught below and
    // also yields null.
    val resp = executeWithRetryDefault(req, client = warmClient)
    if (resp.code !in 200..299) {
        null
    } else {
        val obj = JSONObject(resp.body)
        obj.logV7Stats()
        // An absent "has_next" counts as false.
        if (!obj.optBoolean("has_next", false)) null   // show is over — terminal
        else {
            val nextSeason = JsonUtils.intOrNull(obj, "season")
            val nextEpisode = JsonUtils.intOrNull(obj, "episode")
            // A missing season or episode is treated like the end of the show.
            if (nextSeason == null || nextEpisode == null) null
            // Defensive terminal guard: the same episode coming back counts as the end.
            else if (nextSeason == season && nextEpisode == episode) null
            else {
                SeriesNext(
                    tmdbId = obj.optLong("tmdb_id"),
                    season = nextSeason,
                    episode = nextEpisode,
                    title = JsonUtils.stringOrNull(obj, "title") ?: "Next Episode",
                    overview = JsonUtils.stringOrNull(obj, "overview"),
                    stillUrl = resolveImageUrl("w1280", JsonUtils.stringOrNull(obj, "still_url")),
                    runtimeSeconds = JsonUtils.intOrNull(obj, "runtime_seconds"),
                    airDate = JsonUtils.stringOrNull(obj, "air_date"),
                )
            }
        }
    }
} catch (_: Throwable) { null }
