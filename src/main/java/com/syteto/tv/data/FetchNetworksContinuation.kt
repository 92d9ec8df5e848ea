/*
 * Fetches one page of networks over the warm client and maps each JSON object to a collection
 * inside a DiscoverGroupsPage. Everything runs inside runCatching, including building the request,
 * so any exception falls back to an empty page, just as a non-2xx status does.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as RequestBuilder
import org.json.JSONObject

/**
 * Fetch a page of networks.
 *
 * Any failure or non-2xx status yields an empty [DiscoverGroupsPage].
 */
suspend fun ApiClient.fetchNetworks(page: Int, limit: Int): DiscoverGroupsPage {
    return runCatching {
        val request =
            RequestBuilder()
                .url("$baseUrl/api/networks?page=$page&limit=$limit")
                .header("Authorization", "Bearer ${requireToken()}")
                .get()
                .build()
        val response = request.executeWithRetryDefault(client = warmClient)
        if (response.code !in 200..299) return@runCatching DiscoverGroupsPage()
        val body = JSONObject(response.body).also { JsonUtils.check(it) }
        val rows = body.optJSONArray("networks").orEmptyArray()
        val items = buildList {
            // Entries that are not JSON objects are skipped instead of failing the whole page.
            for (index in 0 until rows.length()) rows.optJSONObject(index)?.let { add(parseCollection(it)) }
        }
        // The paging fields fall back to the requested page, one total page and zero items when
        // the reply omits them.
        DiscoverGroupsPage(
            groups = items,
            page = body.optInt("page", page),
            totalPages = body.optInt("total_pages", 1),
            total = body.optInt("total", 0),
        )
    }.getOrDefault(DiscoverGroupsPage())
}
