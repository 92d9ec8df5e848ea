/*
 * Fetches one page of catalog items on the IO dispatcher with the bearer token, and maps each
 * object in the JSON items array through parseHomeItem into a CatalogPage.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun MiraTvApi.catalog(genreId: Int?, mediaType: String, category: String, page: Int): CatalogPage = withContext(Dispatchers.IO) {
    // When genreId is null the genre_id parameter is left out of the query rather than sent empty.
    val genrePart = if (genreId != null) "&genre_id=$genreId" else ""
    val request = Request.Builder().url("$baseUrl/api/catalog?media_type=$mediaType&category=$category&page=$page$genrePart").header("Authorization", "Bearer ${authToken()}").get().build()
    // Any non-2xx status throws IOException; a missing page or total_pages falls back to the
    // requested page, so page 3 with neither reads as page 3 of 3.
    val response = execute(request, liveClient); if (response.code !in 200..299) throw IOException("GET /api/catalog failed with HTTP ${response.code}"); val json = JSONObject(response.body); val items = json.optJSONArray("items").orEmpty().mapObjects { item -> parseHomeItem(item) }; CatalogPage(items, json.optInt("page", page), json.optInt("total_pages", page))
}
