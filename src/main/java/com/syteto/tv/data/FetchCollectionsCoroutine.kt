/*
 * Fetches one page of collections and returns it as a DiscoverGroupsPage. The raw JSON is first
 * passed to CandidateCache, and then each entry is parsed into a group. A non-2xx status or any
 * exception gives an empty page.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as HttpRequestBuilder
import org.json.JSONObject

internal suspend fun ApiClient.fetchCollections(page: Int, limit: Int): DiscoverGroupsPage {
    return runCatching {
        val response = executeWithRetryDefault(
            HttpRequestBuilder().apply {
                url("$baseUrl/api/collections?page=$page&limit=$limit"); header("Authorization", "Bearer ${requireToken()}"); get()
            }.build(),
            warmClient
        )
        // This returns before CandidateCache.ingest, so failed responses never reach the cache.
        if (response.code !in 200..299) return@runCatching DiscoverGroupsPage()
        val json = JSONObject(response.body)
        CandidateCache.ingest(json)
        val array = json.optJSONArray("collections").orEmpty()
        // Entries that are not objects, and any for which parseCollection returns null, are
        // dropped.
        val groups = (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let { parseCollection(it) } }
        // Missing fields fall back to the requested page, one total page and a total of zero.
        DiscoverGroupsPage(groups, json.optInt("page", page), json.optInt("total_pages", 1), json.optInt("total", 0))
    }.getOrDefault(DiscoverGroupsPage())
}
