/*
 * Fetches one page of titles for a person and builds a DiscoverTitlesPage from the items, name and
 * profile image. Any failure or non-2xx reply yields an empty page instead of an error.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class FetchPersonPage(
    private val api: ApiClient,
    private val personId: Long,
    private val page: Int,
    private val limit: Int,
) {
    suspend fun fetch(): DiscoverTitlesPage {
        return runCatching {
            val request = HttpRequestBuilder().apply {
                url(api.baseUrl + "/api/people/" + personId + "?page=" + page + "&limit=" + limit)
                header("Authorization", "Bearer " + api.requireToken())
                get()
            }
            val response = api.executeWithRetry(request.build(), api.warmClient)
            if (response.code !in 200..299) return DiscoverTitlesPage()
            val json = JSONObject(response.body)
            JsonUtils.check(json)
            val items = buildList {
                val array = json.optJSONArray("items").orEmptyArray()
                for (index in 0 until array.length()) {
                    // Entries that are not JSON objects are skipped, so items can be shorter than
                    // the array.
                    val o = array.optJSONObject(index) ?: continue
                    add(api.parseMedia(o))
                }
            }
            DiscoverTitlesPage(
                items = items,
                title = ResponseParsers.optTrimmedString(json, "name"),
                profileUrl = api.resolveImageUrl("h632", ResponseParsers.optTrimmedString(json, "profile_url")),
                page = json.optInt("page", page),
                totalPages = json.optInt("total_pages", 1),
                total = json.optInt("total", 0),
            )
        }.getOrElse { if (it is CancellationException) throw it; DiscoverTitlesPage() }
    }
}
