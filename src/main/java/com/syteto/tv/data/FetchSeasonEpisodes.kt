/*
 * Loads one TV season's episodes and maps them into a SeasonEpisodes result. A non-2xx status
 * returns an empty SeasonEpisodes rather than throwing. A reply without a season object returns
 * only the error note. Otherwise each episode object is parsed by parseEpisode.
 */
package com.syteto.tv.data

import okhttp3.Request
import org.json.JSONObject

class FetchSeasonEpisodes(private val client: ApiClient, private val tmdbId: Long, private val seasonNumber: Int) {
    suspend operator fun invoke(): SeasonEpisodes {
        val request = Request.Builder()
            .url("${client.baseUrl}/api/title/tv/$tmdbId/season/$seasonNumber")
            .header("Authorization", "Bearer ${client.accessToken}")
            .build()
        val response = client.executeWithRetry(request, client.warmClient)
            .takeIf { it.code in 200..299 }
            ?: return SeasonEpisodes()
        val obj = JSONObject(response.body)
        val seasonObj = obj.optJSONObject("season")
            ?: // Without a season object, surface the response's
            // "error" value as the note.
            return SeasonEpisodes(note = obj.optStringNonBlank("error"))
        val arr = seasonObj.optJSONArray("episodes").orEmpty()
        // Rows that are not objects become null and are dropped. A missing episode_number reads as
        // 0 through optInt, so the episode-number filter also drops those rows.
        val episodes = List(arr.length()) { index ->
            arr.optJSONObject(index)?.let { parseEpisode(seasonNumber, client, it) }
        }.filterNotNull()
            .filter { it.episodeNumber > 0 }
        // The note prefers the season's episodes_note and falls back to the top-level error value.
        return SeasonEpisodes(
            episodes = episodes,
            note = seasonObj.optStringNonBlank("episodes_note")
                ?: obj.optStringNonBlank("error")
        )
    }

    /**
     * The season falls back to the requested one and the name to "Episode N". poster_url wins over
     * still_path and is resolved at w342. rating is null when absent or JSON null, where optDouble
     * would give NaN.
     */
    private fun parseEpisode(
        fallbackSeason: Int,
        client: ApiClient,
        obj: JSONObject,
    ): EpisodeInfo = EpisodeInfo(
        episodeNumber = obj.optInt("episode_number"),
        seasonNumber = obj.optInt("season_number", fallbackSeason),
        name = obj.optStringNonBlank("name") ?: "Episode ${obj.optInt("episode_number")}",
        overview = obj.optStringNonBlank("overview"),
        stillUrl = client.resolveImageUrl("w342", obj.optStringNonBlank("poster_url") ?: obj.optStringNonBlank("still_path")),
        airDate = obj.optStringNonBlank("air_date"),
        runtime = obj.optIntOrNull("runtime"),
        rating = if (obj.has("vote_average") &&!obj.isNull("vote_average")) obj.optDouble("vote_average") else null
    )
}
