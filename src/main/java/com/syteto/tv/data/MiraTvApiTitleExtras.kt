/*
 * Fetches a title's detail and pulls its trailers and seasons into a TitleExtras. A failed status
 * or a missing detail object both return the default TitleExtras() instead of throwing.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

  /** Trailers and season list for a title. A non-2xx response or missing detail yields empty extras. */
  suspend fun MiraTvApi.titleExtras(mediaType: String, tmdbId: Long): TitleExtras = withContext(Dispatchers.IO) {
  val request =
    Request.Builder()
      .url("${baseUrl}/api/title/${mediaType}/${tmdbId}")
      .header("Authorization", "Bearer ${authToken()}")
      .build()
  val response = execute(request, liveClient)
  if (response.code !in 200..299) return@withContext TitleExtras()
  val detail = JSONObject(response.body).optJSONObject("detail") ?: return@withContext TitleExtras()

  val trailers =
    detail.optJSONArray("trailers").orEmpty().mapObjects {
        // A trailer without a type defaults to "Trailer", and entries with a blank key are dropped
        // afterwards by the filter.
        TrailerInfo(key = it.optString("key"), name = it.optString("name"), type = it.optString("type", "Trailer"))
      }.filter { it.key.isNotBlank() }

  val seasons =
    detail.optJSONArray("seasons").orEmpty().mapObjects {
        SeasonSummary(
          seasonNumber = it.optInt("season_number"),
          name = it.optStringOrNull("name") ?: "Season ${it.optInt("season_number")}",
          episodeCount = it.optInt("episode_count", 0),
          airDate = it.optStringOrNull("air_date"),
          overview = it.optStringOrNull("overview"),
          posterUrl = imageProxy("w342", it.optStringOrNull("poster_url")),
        )
      }

  TitleExtras(trailers, seasons)
  }
