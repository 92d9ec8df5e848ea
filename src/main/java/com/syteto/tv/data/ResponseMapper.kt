/*
 * Converts one decoded response value into a model, choosing the conversion by kind. Kind 0 gives
 * an event, 1 a TasteTitle, 2 a HomeRow, 3 a channel URL from a string, and any other value a
 * channel mapped from a string. Each branch casts input to the type it expects, so a null input or
 * a mismatched kind and input makes the cast throw.
 */
package com.syteto.tv.data

import org.json.JSONArray
import org.json.JSONObject

/** Maps a decoded response object to a backend model, selected by [kind]. */
private class ResponseMapper(private val repo: ApiClient, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> repo.parseEvent(run {
                // When the server didn't send `event_carriers`, derive them from
                // the English cascade (or plain sources), keeping each source
                // channel's own stream_id/conn_id.
                val eo = input as JSONObject
                // Carriers sent by the server are passed through untouched.
                if (eo.has("event_carriers")) eo else {
                    // english_cascade is used when present as an array; otherwise sources is used.
                    val src = eo.optJSONArray("english_cascade") ?: eo.optJSONArray("sources")
                    if (src == null) eo else {
                        val carriers = JSONArray()
                        for (ci in 0 until src.length()) {
                            val s = src.optJSONObject(ci) ?: continue
                            // Blank names and the literal "null" that optString returns for a JSON
                            // null are skipped.
                            val name = s.optString("channel_name").takeIf { it.isNotBlank() && it != "null" } ?: continue
                            carriers.put(
                                JSONObject()
                                    .put("label", StreamUtils.cleanRawName(name))
                                    .put("stream_id", s.opt("stream_id"))
                                    .put("conn_id", s.opt("conn_id"))
                            )
                        }
                        // The object is copied through toString before put, so the input is never
                        // modified; if no carrier was built, the original is returned.
                        if (carriers.length() == 0) eo else JSONObject(eo.toString()).put("event_carriers", carriers)
                    }
                }
            })
            1 -> { val o = input as JSONObject
                  // A missing or non-positive tmdb_id maps to null.
                  val id = o.optInt("tmdb_id", 0); if (id <= 0) null else {
                    // Any media_type other than "tv", including a missing one, becomes "movie".
                    val mt = if (o.optString("media_type", "movie") == "tv") "tv" else "movie"
                    // This return exits invoke itself, so a null title makes the whole mapping
                    // null.
                    val title = JsonUtils.i(o, "title") ?: return null
                    // The year comes from JsonUtils.h when it is non-null; otherwise it is the
                    // first four characters of release_date, then of first_air_date, e.g.
                    // "2019-05-03" gives 2019.
                    TasteTitle(id, mt, title,
                        repo.q("w342", JsonUtils.i(o, "poster_url") ?: JsonUtils.i(o, "poster_path")),
                        JsonUtils.h(o, "year")
                            ?: JsonUtils.i(o, "release_date")?.take(4)?.toIntOrNull()
                            ?: JsonUtils.i(o, "first_air_date")?.take(4)?.toIntOrNull(),
                        JsonUtils.c(JsonUtils.j(o.optJSONArray("genre_ids"))))
                } }
            2 -> { val o = input as JSONObject
                  // With no key, one is built from the title: "Top Picks!" becomes
                  // "row_top_picks_".
                  val hkey = o.optString("key").ifBlank {
                      "row_" + o.optString("title", "untitled").lowercase()
                          .replace(Regex("[^a-z0-9]+"), "_")
                  }
                  // A missing title is rebuilt from the key by splitting and title-casing, e.g.
                  // "row_top_picks_" gives "Row Top Picks"; items that aren't objects or for which
                  // repo.z returns null are dropped.
                  HomeRow(
                      key = hkey,
                      title = o.optString("title", hkey.split('_', '-', ' ').filter { it.isNotBlank() }.joinToString(" ") { it.replaceFirstChar(Char::titlecase) }),
                      items = (0 until JsonUtils.j(o.optJSONArray("items")).length()).mapNotNull { n ->
                          JsonUtils.j(o.optJSONArray("items")).optJSONObject(n)?.let { repo.z(it) }
                      },
                      // Server-provided genre/kind tags; any of them may be null.
                      genreId = if (o.has("genre_id") && !o.isNull("genre_id")) o.optInt("genre_id") else null,
                      category = JsonUtils.i(o, "category"),
                      mediaType = JsonUtils.i(o, "media_type"),
                      term = JsonUtils.i(o, "term"),
                      seedTmdbId = if (o.has("seed_tmdb_id") && !o.isNull("seed_tmdb_id")) o.optInt("seed_tmdb_id") else null,
                      seedMediaType = JsonUtils.i(o, "seed_media_type"))
            }
            3 -> buildChannelUrl(repo, input as String)
            else -> mapChannel(repo, input as String)
        }
    }
}
