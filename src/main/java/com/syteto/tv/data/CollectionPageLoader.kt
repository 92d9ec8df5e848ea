/*
 * Fetches one page of a collection's titles and turns the JSON reply into a DiscoverTitlesPage. A
 * non-2xx status or any thrown error gives an empty DiscoverTitlesPage instead of failing. The one
 * exception is cancellation, which is rethrown so that coroutine cancellation still propagates.
 */
package com.syteto.tv.data

import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiClient.loadCollectionPage(
    collectionId: Long,
    page: Int,
    limit: Int
): DiscoverTitlesPage = runCatching {
    val request = HttpRequestBuilder().apply {
        url("$baseUrl/api/collections/$collectionId?page=$page&limit=$limit")
        addHeader("Authorization", "Bearer ${requireToken()}")
        get()
    }.build()
    val response = executeWithRetryDefault(request, warmClient)
    if (response.code !in 200..299) return DiscoverTitlesPage()
    val json = JSONObject(response.body).also {
        CandidateCache.normalize(it)
    }
    val items = JsonHelpers.nonNull(json.optJSONArray("items"))
    DiscoverTitlesPage(
        items = buildList {
            for (i in 0 until items.length()) {
                // Array entries that are not JSON objects are skipped rather than parsed.
                items.optJSONObject(i)?.let { add(parseMedia(it)) }
            }
        },
        title = json.optNullableString("name"),
        page = json.optInt("page", page),
        totalPages = json.optInt("total_pages", 1),
        total = json.optInt("total", 0)
    )
}.getOrElse { if (it is CancellationException) throw it; DiscoverTitlesPage() }
