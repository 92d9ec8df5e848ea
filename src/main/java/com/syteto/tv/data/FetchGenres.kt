/*
 * Loads the genres for one media type, returning an empty list instead of throwing when the
 * response is not 2xx.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun MiraTvApi.genres(mediaType: String): List<GenreEntry> = withContext(Dispatchers.IO) {
    val request = Request.Builder().url("$baseUrl/api/catalog/genres?media_type=$mediaType").header("Authorization", "Bearer ${authToken()}").get().build()
    // Entries whose id is 0 or below, which includes a missing id since optInt then gives 0, or
    // whose name is blank are dropped.
    val response = execute(request, liveClient); if (response.code !in 200..299) return@withContext emptyList(); val json = JSONObject(response.body); json.optJSONArray("genres").orEmpty().mapObjects { genre -> GenreEntry(genre.optInt("id"), genre.optString("name")) }.filter { it.id > 0 && it.name.isNotBlank() }
}
