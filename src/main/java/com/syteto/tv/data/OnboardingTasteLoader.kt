/*
 * Fetches the taste-onboarding step from the server and maps its JSON into a TasteOnboarding of
 * genres and titles. load runs on the IO dispatcher, sends an authenticated GET through the
 * retrying warm client, and throws IOException on a non-2xx status. Genre entries without a name,
 * and titles without a positive tmdb_id or a title, are dropped instead of failing the whole load.
 * fetchTasteOnboarding builds a loader around the client and calls load.
 */
package com.syteto.tv.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Loads the taste-onboarding step (genres + titles).
 *
 * GET /api/taste/onboard → TasteOnboarding
 */
class OnboardingTasteLoader(private val api: ApiClient) {

    @Throws(IOException::class)
    suspend fun load(): TasteOnboarding = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${api.baseUrl}/api/taste/onboard")
            .header("Authorization", "Bearer ${api.requireToken()}")
            .build()
        val response = api.executeWithRetryDefault(request, api.warmClient)
        val code = response.code
        // Any status outside 200..299 aborts with IOException before the body is parsed, so
        // callers never get a partial result.
        if (code !in 200..299) {
            throw IOException("GET /api/taste/onboard failed with HTTP $code")
        }
        val body = response.body
        val json = JSONObject(body)
        val genresArr = json.optJSONArray("genres").orEmpty()
        // Entries that are not objects are skipped, but a genre that has a name and no numeric id
        // still throws from getInt.
        val genres = (0 until genresArr.length()).mapNotNull { i ->
            val o = genresArr.optJSONObject(i) ?: return@mapNotNull null
            val name = o.optStringOrNull("name") ?: return@mapNotNull null
            TasteGenre(
                id = o.getInt("id"),
                name = name,
                matchingIds = parseIntList(o.optJSONArray("genre_ids").orEmpty()),
            )
        }
        val titlesArr = json.optJSONArray("titles").orEmpty()
        val titles = JsonUtils.mapObjects(titlesArr, api::parseCatalogItem).filterNotNull()
        // A negative signal_count is clamped to 0 (for example, -3 becomes 0), and a missing
        // needed flag reads as false.
        TasteOnboarding(
            json.optBoolean("needed", false),
            json.optInt("signal_count", 0).coerceAtLeast(0),
            ArrayList(genres),
            ArrayList(titles),
        )
    }
}

/** One title of the taste service (ResponseMapper's kind 1): none without a positive tmdb_id or a title. */
internal fun ApiClient.parseCatalogItem(o: JSONObject): TasteTitle? {
    val id = o.optInt("tmdb_id", 0)
    if (id <= 0) return null
    val title = o.optStringOrNull("title") ?: return null
    // Any media_type other than tv becomes movie, and year falls back to the first four characters
    // of release_date, so 2019-05-01 gives 2019.
    return TasteTitle(
        id,
        if (o.optString("media_type", "movie") == "tv") "tv" else "movie",
        title,
        resolveImageUrl("w342", o.optStringOrNull("poster_url") ?: o.optStringOrNull("poster_path")),
        o.optIntOrNull("year") ?: o.optStringOrNull("release_date")?.take(4)?.toIntOrNull(),
        parseIntList(o.optJSONArray("genre_ids").orEmpty()),
    )
}

/** The taste primer's step for the profile (GET /api/taste/onboard). */
suspend fun ApiClient.fetchTasteOnboarding(): TasteOnboarding = OnboardingTasteLoader(this).load()
