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

    /**
     * Any non-2xx status throws IOException; a malformed body or genre entry fails with
     * JSONException instead.
     */
    @Throws(IOException::class)
    suspend fun load(): TasteOnboarding = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${api.baseUrl}/api/taste/onboard")
            .header("Authorization", "Bearer ${api.requireToken()}")
            .build()
        val response = api.executeWithRetryDefault(request, api.warmClient)
        val code = response.code
        if (code !in 200..299) {
            throw IOException("GET /api/taste/onboard failed with HTTP $code")
        }
        val body = response.body
        val json = JSONObject(body)
        val genresArr = json.optJSONArray("genres").orEmpty()
        val genres = (0 until genresArr.length()).mapNotNull { i ->
            val o = genresArr.optJSONObject(i) ?: return@mapNotNull null
            // Entries that are not objects, or whose name yields null, are skipped, but a missing
            // or non-numeric id throws and fails the whole load.
            val name = o.stringOrNull("name") ?: return@mapNotNull null
            TasteGenre(
                tmdbId = o.getInt("id"),
                name = name,
                genreIds = o.optJSONArray("genre_ids").orEmpty().intList(),
            )
        }
        val titlesArr = json.optJSONArray("titles").orEmpty()
        // Titles the catalog parser returns null for are dropped rather than failing the load.
        val titles = titlesArr.mapObjects(api::parseCatalogItem).filterNotNull()
        // An absent needed reads as false, and a negative signal_count becomes 0.
        TasteOnboarding(
            needed = json.optBoolean("needed", false),
            signalCount = json.optInt("signal_count", 0).coerceAtLeast(0),
            genres = genres,
            titles = titles,
        )
    }
}
