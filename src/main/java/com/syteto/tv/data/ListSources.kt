/*
 * Posts an item's numeric id, media type, title and any season and episode to the sources endpoint
 * over resolveClient, then filters and ranks the returned sources.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Asks the server which sources are available for `item`, ordered best first.
 * Returns an empty list when the item id is not a numeric TMDB id.
 */
suspend fun MiraTvApi.listSources(item: HomeItem): List<SourceOption> = withContext(Dispatchers.IO) {
    // An id such as "tt123" fails toLongOrNull, so the function returns an empty list without
    // sending a request.
    val tmdbId = item.id.toLongOrNull() ?: return@withContext emptyList()
    val body = JSONObject()
        .put("tmdb_id", tmdbId)
        .put("media_type", item.mediaType)
        .put("title", item.title)
    // Season and episode keys are added only when non-null.
    item.season?.let { body.put("season", it) }
    item.episode?.let { body.put("episode", it) }
    val response = execute(postRequest("/api/sources/list", body, authToken()), resolveClient)
    // Any non-2xx status throws IOException.
    if (response.code !in 200..299) {
        throw IOException("POST /api/sources/list failed with HTTP ${response.code}")
    }
    val json = JSONObject(response.body)
    // Sources with a blank info_hash are dropped, and a missing quality reads as "SD". The rest
    // sort descending by qualityRank, then remux, Blu-ray, size and seeders, so of two remuxes
    // with equal rank the larger file comes first.
    json.optJSONArray("sources").orEmpty().mapObjects { src ->
        SourceOption(
            infoHash = src.optString("info_hash"),
            title = src.optString("release_title"),
            quality = src.optString("quality", "SD"),
            isRemux = src.optBoolean("is_remux", false),
            isBluray = src.optBoolean("is_bluray", false),
            sizeMb = src.optDouble("size_mb", 0.0),
            seeders = src.optInt("seeders", 0),
            cached = src.optBoolean("cached", false),
            indexer = src.optString("indexer")
        )
    }.filter { it.infoHash.isNotBlank() }
        .sortedWith(
            compareByDescending<SourceOption> { it.qualityRank() }
                .thenByDescending { it.isRemux }
                .thenByDescending { it.isBluray }
                .thenByDescending { it.sizeMb }
                .thenByDescending { it.seeders }
        )
}
