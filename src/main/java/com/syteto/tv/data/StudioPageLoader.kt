/*
 * Fetches one page of a studio's titles from api/studios/{studioName} with page and limit
 * parameters and a bearer header, sending it through the client's retrying executor on its warm
 * client. A successful JSON body goes to CandidateCache first, then its items are parsed into
 * media and wrapped with the paging fields.
 */
package com.syteto.tv.data

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/** One studio-focused paged fetch. */
class StudioPageLoader(
    private val client: ApiClient,
    private val studioName: String,
    private val page: Int,
    private val limit: Int
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun load(): DiscoverTitlesPage {
        // Every failure other than cancellation, including a thrown parse or network error, ends in an empty
        // DiscoverTitlesPage rather than an exception.
        return try {
            val openRequest = Request.Builder()
                .url(
                    client.baseUrl.toHttpUrl().newBuilder()
                        .addPathSegments("api/studios")
                        .addPathSegment(studioName).addQueryParameter("page", page.toString())
                        .addQueryParameter("limit", limit.toString()).build()
                )
                .apply {
                    header("Authorization", "Bearer ${client.requireToken()}")
                }
                .get()
                .build()
            val open = client.executeWithRetry(
                request = openRequest,
                client = client.warmClient
            )
            // A status outside 2xx returns an empty page before the body is parsed.
            if (open.code !in 200..299) return DiscoverTitlesPage()
            val json = JSONObject(open.body)
            CandidateCache.ingest(json)
            val arr = JsonHelpers.orEmptyArray(json.optJSONArray("items"))
            val items = buildList {
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i)
                    // Null or non-object entries are skipped, so the result can hold fewer items
                    // than the array.
                    if (o != null) add(client.parseMedia(o))
                }
            }
            val studio = json.optJSONObject("studio")
            // The title falls back to studioName when the studio object or its name is missing,
            // page falls back to the requested page, totalPages to 1 and total to 0.
            DiscoverTitlesPage(
                items = items,
                title = studio?.let { JsonHelpers.optStringOrNull(it, "name") } ?: studioName,
                page = json.optInt("page", page),
                totalPages = json.optInt("total_pages", 1),
                total = json.optInt("total", 0)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it reaches the caller instead of turning into an empty
            // page.
            throw e
        } catch (_: Throwable) {
            DiscoverTitlesPage()
        }
    }
}
