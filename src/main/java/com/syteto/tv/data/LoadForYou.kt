/*
 * Fetches recommendations and maps each into a HomeItem, building poster and backdrop addresses
 * through imageProxy at sizes w500 and w1280.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/** Fetch the "for you" recommendations. */
suspend fun MiraTvApi.loadForYou(): List<HomeItem> = withContext(Dispatchers.IO) {
    val req = Request.Builder()
        .url("$baseUrl/api/foryou")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val resp = execute(req, liveClient)
    if (resp.code !in 200..299) {
        throw IOException("GET /api/foryou failed with HTTP ${resp.code}")
    }
    JSONObject(resp.body)
        .optJSONArray("recommendations")
        .orEmpty()
        .mapObjects { homeItemFromJson(it) }
        .filter { it.id.toLongOrNull() != null && it.id != "0" } // keep only numeric, non-zero ids
}

/**
 * A missing tmdb_id reads as 0 through optLong, giving id "0" and title "Title 0". The filter in
 * loadForYou then drops such an item.
 */
private fun MiraTvApi.homeItemFromJson(o: JSONObject): HomeItem {
    // media_type defaults to movie. When reason is absent, the subtitle is this media type passed
    // through titleCase.
    val mediaType = o.optString("media_type", "movie")
    return HomeItem(
        id = o.optLong("tmdb_id").toString(),
        title = o.optStringOrNull("title") ?: "Title ${o.optLong("tmdb_id")}",
        mediaType = mediaType,
        posterUrl = imageProxy("w500", o.optStringOrNull("poster_url") ?: o.optStringOrNull("poster_path")),
        backdropUrl = imageProxy("w1280", o.optStringOrNull("backdrop_url") ?: o.optStringOrNull("backdrop_path")),
        subtitle = o.optStringOrNull("reason") ?: mediaType.titleCase(),
    )
}
