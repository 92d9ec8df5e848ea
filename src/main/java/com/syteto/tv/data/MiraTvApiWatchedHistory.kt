/*
 * Loads the watched history and builds a HomeItem for each entry from its tmdb_id, title, media
 * type and proxied poster and backdrop URLs; a non-2xx status yields an empty list.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

  /**
 * The watched-history items. A non-2xx response yields an empty list; items without a
 * usable numeric id are dropped.
 */
  suspend fun MiraTvApi.watchedHistory(): List<HomeItem> = withContext(Dispatchers.IO) {
  val request =
    Request.Builder()
      .url("${baseUrl}/api/history/watched")
      .header("Authorization", "Bearer ${authToken()}")
      .build()
  val response = execute(request, liveClient)
  if (response.code !in 200..299) return@withContext emptyList()
  // optLong gives 0 when tmdb_id is missing or not numeric, which produces id "0", and the final
  // filter drops that. An untitled entry with tmdb_id 550 is shown as "Title 550".
  JSONObject(response.body).optJSONArray("items").orEmpty().mapObjects {
      HomeItem(
        id = it.optLong("tmdb_id").toString(),
        title = it.optStringOrNull("title") ?: "Title ${it.optLong("tmdb_id")}",
        mediaType = it.optString("media_type", "movie"),
        posterUrl = imageProxy("w500", it.optStringOrNull("poster_url")),
        backdropUrl = imageProxy("w1280", it.optStringOrNull("backdrop_url")),
      )
    }
      .filter { it.id.toLongOrNull() != null && it.id != "0" }
  }
