/*
 * Fetches the watchlist without hydration on Dispatchers.IO and reduces it to a set of key
 * strings. A reply outside 200..299 gives an empty set.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

// Keys have the form "<media_type>:<tmdb_id>".
internal suspend fun MiraTvApi.watchlistKeys(): Set<String> = withContext(Dispatchers.IO) {
    val request = Request.Builder()
        .url("$baseUrl/api/watchlist")
        .header("Authorization", "Bearer ${authToken()}")
        .build()
    val response = execute(request, liveClient)
    if (response.code in 200..299) {
        val items = JSONObject(response.body).optJSONArray("items").orEmpty()
        // A tv entry with tmdb_id 1399 gives "tv:1399". Missing fields become "movie" and 0, and
        // duplicate keys collapse into one.
        items.mapObjects { obj ->
            obj.optString("media_type", "movie") + ":" + obj.optLong("tmdb_id")
        }.toSet()
    } else {
        emptySet()
    }
}
