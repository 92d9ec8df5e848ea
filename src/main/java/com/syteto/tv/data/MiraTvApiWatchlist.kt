/*
 * Fetches the watchlist with hydrate=true on Dispatchers.IO and sends authToken() as a bearer
 * token. It turns each entry of the "items" array into a HomeItem. A reply outside 200..299 yields
 * an empty list instead of an error.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun MiraTvApi.watchlist(): List<HomeItem> = withContext(Dispatchers.IO) {
    val request = Request.Builder()
        .url("$baseUrl/api/watchlist?hydrate=true")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val response = execute(request, resolveClient)
    if (response.code in 200..299) {
        val items = JSONObject(response.body).optJSONArray("items").orEmpty()
        // optLong gives 0 when tmdb_id is missing, so such entries get the id "0" and are dropped
        // by the filter. A missing title falls back to the number: tmdb_id 603 gives "Title 603".
        // media_type defaults to "movie".
        items.mapObjects { obj ->
            HomeItem(
                id = obj.optLong("tmdb_id").toString(),
                title = obj.optStringOrNull("title") ?: "Title ${obj.optLong("tmdb_id")}",
                mediaType = obj.optString("media_type", "movie"),
                posterUrl = imageProxy("w500", obj.optStringOrNull("poster_url")),
                backdropUrl = imageProxy("w1280", obj.optStringOrNull("backdrop_url")),
                year = obj.optIntOrNull("year"),
                rating = if (obj.has("rating") && !obj.isNull("rating")) obj.optDouble("rating") else null,
                overview = obj.optStringOrNull("overview"),
            )
        }.filter { it.id.toLongOrNull() != null && it.id != "0" } // drop entries without a usable TMDB id
    } else {
        emptyList()
    }
}
