/*
 * Builds a TitleExtras for one title from a single authorized GET, running on the IO dispatcher. A
 * missing or unusable response gives an empty TitleExtras instead of an error. Otherwise each
 * field is read from the response's "detail" object, with fallbacks between alternative keys. List
 * entries that are not objects or have blank keys are dropped.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Fetch the extra metadata for a title: trailers, seasons, cast,
 * recommendations, genres, directors and ratings. Image paths are resolved
 * to full URLs at the sizes used here.
 */
internal suspend fun ApiClient.fetchTitleDetails(mediaType: String, tmdbId: Long, includeRecs: Boolean): TitleExtras =
    withContext(Dispatchers.IO) {
        // mediaType and tmdbId go into the path unchanged, and includeRecs becomes the literal
        // include_recs=true or include_recs=false query value.
        val req = Request.Builder()
            .url("$baseUrl/api/title/$mediaType/$tmdbId?include_recs=${if (includeRecs) "true" else "false"}")
            .header("Authorization", "Bearer ${token()}")
            .build()
        val result = executeWithRetry(req, warmClient)
        // Any non-2xx status ends here with default extras, so callers cannot tell a failed
        // request from a title with no extras.
        if (result.code !in 200..299) return@withContext TitleExtras()
        // A body without a "detail" object also yields empty extras, but a body that is not valid
        // JSON makes the JSONObject constructor throw.
        val detail: JSONObject = JSONObject(result.body)
            .optJSONObject("detail") ?: return@withContext TitleExtras()

        fun parseTrailer(obj: JSONObject): TrailerInfo = TrailerInfo(
            key = obj.optString("key"),
            name = obj.optString("name"),
            type = obj.optString("type", "Trailer")
        )
        // A season with no name is labelled from its number: season_number 2 gives "Season 2", and
        // a missing number reads as 0, giving "Season 0".
        fun parseSeason(obj: JSONObject): SeasonSummary = SeasonSummary(
            seasonNumber = obj.optInt("season_number"),
            episodeCount = obj.optInt("episode_count", 0),
            name = obj.optStringOrNull("name") ?: "Season ${obj.optInt("season_number")}",
            airDate = obj.optStringOrNull("air_date"),
            overview = obj.optStringOrNull("overview"),
            posterUrl = resolveImageUrl("w342", obj.optStringOrNull("poster_url"))
        )
        fun parseRecommendation(obj: JSONObject): HomeItem = parseMedia(obj)
        // A blank name becomes "" and is filtered out below.
        fun parseDirector(obj: JSONObject): TitleDirector = TitleDirector(
            name = obj.optStringOrNull("name")?.takeIf { it.isNotBlank() } ?: "",
            directorId = obj.optIntOrNull("id")?.toLong()
        )

        // optString returns "" for a missing key, so trailers without a key are removed by the
        // blank-key filter.
        val trailers = detail.optJSONArray("trailers").orEmptyArray()
            .let { arr -> (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseTrailer) } }
            .filter { it.key.isNotBlank() }
        val seasons = detail.optJSONArray("seasons").orEmptyArray()
            .let { arr -> (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseSeason) } }
        // Profile paths from parseCastMembers are replaced with w185 image URLs, just as season
        // posters use w342.
        val cast = parseCastMembers(detail.optJSONArray("cast").orEmptyArray())
            .map { it.copy(profileUrl = resolveImageUrl("w185", it.profileUrl)) }
        // Recommendations may come under "similar" or "recommendations";
        // duplicates (same media type and id) are dropped.
        val recs = (detail.optJSONArray("similar") ?: detail.optJSONArray("recommendations")).orEmptyArray()
            .let { arr -> (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseRecommendation) } }
            .distinctBy { "${it.mediaType}:${it.id}" }
        // An explicit year wins; otherwise the first four characters of release_date are used, so
        // "2019-05-01" gives 2019 and a non-numeric prefix gives null.
        val releaseYear = detail.optIntOrNull( "year")
            ?: detail.optStringOrNull( "release_date")?.take(4)?.toIntOrNull()
        val runtime = detail.optIntOrNull( "runtime")
        // A present, non-null vote_average wins over rating. optDouble yields NaN, not null, for a
        // present value that is not numeric, so the fallback is then skipped.
        val voteAverage: Double? = when {
            !detail.has("vote_average") || detail.isNull("vote_average") -> null
            else -> detail.optDouble("vote_average")
        } ?: when {
            !detail.has("rating") || detail.isNull("rating") -> null
            else -> detail.optDouble("rating")
        }
        val voteCount = detail.optIntOrNull( "vote_count")
        // Genres may be objects with a name, numeric ids or plain strings.
        val genres = detail.optJSONArray("genres").orEmptyArray()
            .let { arr ->
                (0 until arr.length()).mapNotNull {
                    // Numeric genre ids go through genreNameForId. The literal string "null" and
                    // blank strings are skipped like missing entries.
                    when (val entry = arr.opt(it)) {
                        is JSONObject -> entry.optStringOrNull( "name")
                        is Number -> genreNameForId(entry.toInt())
                        is String -> entry.takeUnless { s -> s.isBlank() || s == "null" }
                        else -> null
                    }
                }
            }
            .toList()
        val tagline = detail.optStringOrNull( "tagline")
        val overview = detail.optStringOrNull( "overview")
            ?: detail.optStringOrNull( "description")
        // This is true only when more_info.enrichment is exactly "pending"; a missing more_info
        // object or any other value gives false.
        val metadataPending = detail.optJSONObject("more_info")
            ?.optString("enrichment")
            ?.let { it == "pending" }
            ?: false

        val imdbId = detail.optStringOrNull( "imdb_id")

        // Directors are read from the singular "director" array, and entries whose name was blank
        // arrive as "" and are dropped here.
        val directors = detail.optJSONArray("director").orEmptyArray()
            .let { arr -> (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseDirector) } }
            .filter { it.name.isNotBlank() }
        val certification = detail.optStringOrNull( "certification")?.takeIf { it.isNotBlank() }
        val status = detail.optStringOrNull( "status")?.takeIf { it.isNotBlank() }
        val camOnly = detail.parseCamOnlyInfo()

        // The arguments are positional, so their order must match the TitleExtras constructor. A
        // missing has_progress reads as false.
        TitleExtras(trailers, seasons, releaseYear, runtime, voteAverage, voteCount, genres, tagline, overview, metadataPending, cast, recs, imdbId, directors, certification, status, camOnly, detail.optBoolean("has_progress"))
    }
