/*
 * Fetches one page of titles for a named network from the API with the bearer token and turns the
 * JSON envelope into a DiscoverTitlesPage. The request goes through executeWithRetryDefault on
 * warmClient, and each item object is parsed with parseMedia.
 */
package com.syteto.tv.data

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiClient.fetchNetworksPage(
    networkName: String,
    page: Int,
    limit: Int,
): DiscoverTitlesPage {
    // Any failure but cancellation, including a non-2xx status or malformed JSON, yields an empty
    // page instead of throwing.
    return try {
        // addPathSegment encodes networkName as a single segment, so a slash inside the name stays
        // part of that segment and does not add a path level.
        val url = baseUrl.toHttpUrl()
            .newBuilder()
            .addPathSegments("api/networks")
            .addPathSegment(networkName)
            .addQueryParameter("page", page.toString())
            .addQueryParameter("limit", limit.toString())
            .build()
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer ${requireToken()}")
            .get()
            .build()

        val resp = executeWithRetryDefault(request, warmClient)
        if (resp.code !in 200..299) return DiscoverTitlesPage()
        val envelope = JSONObject(resp.body)
        JsonChecks.check(envelope)
        val itemsArr = JsonUtils.arrayOrEmpty(envelope.optJSONArray("items"))
        val items = buildList {
            for (i in 0 until itemsArr.length()) {
                // Entries that are not JSON objects are skipped, so items can be shorter than the
                // array.
                val item = itemsArr.optJSONObject(i) ?: continue
                add(parseMedia(item))
            }
        }
        // Missing fields fall back to the inputs or defaults. With no network name the title is
        // networkName, page echoes the requested page, totalPages is 1 and total is 0.
        DiscoverTitlesPage(
            items = items,
            title = envelope.optJSONObject("network")?.let { JsonUtils.optNullableString(it, "name") } ?: networkName,
            page = envelope.optInt("page", page),
            totalPages = envelope.optInt("total_pages", 1),
            total = envelope.optInt("total", 0),
        )
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        DiscoverTitlesPage()
    }
}
