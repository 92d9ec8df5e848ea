/*
 * Fetches the watchlist with hydrate=true and maps each entry to a HomeItem with images plus year,
 * rating and overview. It uses pollClient rather than the warmClient the history call uses.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * GET /api/watchlist?hydrate=true. Only items with a numeric, non-zero id are
 * kept; a non-2xx response gives an empty list.
 */
suspend fun ApiClient.fetchWatchlist(): List<HomeItem> = withContext(Dispatchers.IO) {
            val r =
                    executeWithRetryDefault(
                            Request.Builder().url("$baseUrl/api/watchlist?hydrate=true").header("Authorization", "Bearer $token").build(),
                            pollClient
                    )
            // A failed request returns an empty list, which callers cannot distinguish from an
            // empty watchlist.
            if (r.code !in 200..299) emptyList()
            else {
                val arr = JsonUtils.arrayOrEmpty(JSONObject(r.body).optJSONArray("items"))
                buildList<HomeItem> {
                            for (i in 0 until arr.length()) {
                                // Array entries that are not JSON objects are skipped.
                                val o = arr.optJSONObject(i) ?: continue
                                // A missing or non-numeric tmdb_id becomes the id "0", which the
                                // filter removes. Posters use imageUrl size w342 and backdrops
                                // w1280. Rating is checked with has and isNull first because
                                // optDouble would give NaN for an absent or null value, so such an
                                // item gets a null rating instead.
                                add(
                                        HomeItem(
                                                o.optLong("tmdb_id").toString(),
                                                JsonUtils.stringOrNull(o, "title") ?: "Title ${o.optLong("tmdb_id")}",
                                                o.optString("media_type", "movie"),
                                                imageUrl("w342", JsonUtils.stringOrNull(o, "poster_url")),
                                                imageUrl("w1280", JsonUtils.stringOrNull(o, "backdrop_url")),
                                                year = JsonUtils.intOrNull(o, "year"),
                                                rating = if (o.has("rating") && !o.isNull("rating")) o.optDouble("rating") else null,
                                                synopsis = JsonUtils.stringOrNull(o, "overview"),
                                        )
                                )
                            }
                        }
                        .filter { it.id.toLongOrNull() != null && it.id != "0" }
            }
        }
