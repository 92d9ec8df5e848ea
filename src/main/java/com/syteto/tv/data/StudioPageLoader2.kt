/*
 * Fetches one page of studios with a bearer token and turns each studio object into a
 * DiscoverGroup through parseCollection. Failures from requireToken, ResponseChecks.check or JSON
 * parsing all end in an empty page, but CancellationException is rethrown so that coroutine
 * cancellation still propagates.
 */
package com.syteto.tv.data

import okhttp3.Request.Builder as RequestBuilder
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads one page of studio groups. A non-2xx response or any failure
 * other than cancellation yields an empty page.
 */
class StudioPageLoader2(
    private val client: ApiClient,
    private val page: Int,
    private val limit: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): DiscoverGroupsPage = runCatching {
        val c = client
        val url = "${c.baseUrl}/api/studios?page=$page&limit=$limit"
        val builder = RequestBuilder()
        builder.url(url)
        builder.header("Authorization", "Bearer ${c.requireToken()}")
        builder.get()
        val response = c.executeWithRetryDefault(builder.build(), c.httpClient)
        val body = response.body
        // The status is checked before parsing, so an error body is never read as JSON.
        if (response.code !in 200..299) return@runCatching DiscoverGroupsPage()
        val json = JSONObject(body)
        ResponseChecks.check(json)
        val studios = JsonUtils.orEmpty(json.optJSONArray("studios"))
        val groups = buildList {
            for (i in 0 until studios.length()) {
                // Entries that aren't JSON objects are skipped rather than failing the whole page.
                studios.optJSONObject(i)?.let { add(c.parseCollection(it)) }
            }
        }
        // Missing paging fields fall back to the requested page, one page and zero items; for
        // example, page 3 with no fields gives page 3 of 1.
        DiscoverGroupsPage(groups, json.optInt("page", page), json.optInt("total_pages", 1), json.optInt("total", 0))
    }.getOrElse { if (it is CancellationException) throw it; DiscoverGroupsPage() }
}
