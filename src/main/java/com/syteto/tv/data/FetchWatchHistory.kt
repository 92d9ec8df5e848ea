/*
 * Fetches the watched history and maps each JSON entry to a HomeItem with its id, title, media
 * type, and sized poster and backdrop URLs. The request goes through warmClient with the bearer
 * token.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * `GET /api/history/watched`. Only items with a numeric, non-zero id are kept;
 * a non-2xx response gives an empty list.
 */
suspend fun ApiClient.fetchWatchHistory(): List<HomeItem> = withContext(Dispatchers.IO) {
            val r =
                    executeWithRetryDefault(
                            Request.Builder().url("$baseUrl/api/history/watched").header("Authorization", "Bearer $token").build(),
                            warmClient
                    )
            // Any non-2xx status yields an empty list instead of throwing, so callers cannot tell
            // a failure from an empty history.
            if (r.code !in 200..299) emptyList()
            else {
                val arr = JsonUtils.arrayOrEmpty(JSONObject(r.body).optJSONArray("items"))
                buildList<HomeItem> {
                            for (i in 0 until arr.length()) {
                                // Entries that are not JSON objects are skipped.
                                val o = arr.optJSONObject(i) ?: continue
                                // optLong returns 0 when tmdb_id is missing or not numeric, so
                                // such an entry gets the id "0" and the title "Title 0" until the
                                // filter below drops it.
                                add(
                                        HomeItem(
                                                o.optLong("tmdb_id").toString(),
                                                JsonUtils.stringOrNull(o, "title") ?: "Title ${o.optLong("tmdb_id")}",
                                                o.optString("media_type", "movie"),
                                                imageUrl("w342", JsonUtils.stringOrNull(o, "poster_url")),
                                                imageUrl("w1280", JsonUtils.stringOrNull(o, "backdrop_url")),
                                        )
                                )
                            }
                        }
                        .filter { it.id.toLongOrNull() != null && it.id != "0" }
            }
        }
