/*
 * Fetches one page of a live channel category and falls back to a cached body for the same account
 * and parameters when the request fails. invoke builds a cache key and a query string from the
 * same inputs. It sends an authorised GET through executeWithRetry on warmClient, then parses the
 * channels array. It stores the raw body only when that array yielded channels. fetchChannelPage
 * is the public entry point and builds a ChannelPageFetch for each call.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import okhttp3.Request.Builder as RequestBuilder
import org.json.JSONObject

private class ChannelPageFetch(
    private val repo: ApiClient,
    private val category: String,
    private val lang: String?,
    private val full: Boolean,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke(): LiveChannelsPage {
        // The key includes userId and accountLabel so accounts never share cached pages, and lang
        // is added only when non-blank; e.g. category "news", page 2, size 40, full false, no lang
        // gives "live:channels2:<userId>:<label>:news:2:40:false:".
        val cacheKey = buildString {
            append("live:channels2:")
            append(AuthSession.userId); append(':'); append(AuthSession.accountLabel); append(':')
            append(URLEncoder.encode(category, "UTF-8")); append(':'); append(page); append(':'); append(pageSize); append(':'); append(full); append(':')
            append(lang?.takeIf { it.isNotBlank() }?.let { "&lang=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty())
        }
        val q = buildString {
            append("category=${URLEncoder.encode(category, "UTF-8")}&page=$page&page_size=$pageSize")
            if (!lang.isNullOrBlank()) append("&lang=${URLEncoder.encode(lang, "UTF-8")}")
            // full is always sent explicitly, as true or false.
            if (full) append("&full=true") else append("&full=false")
        }
        val builder = RequestBuilder()
        builder.url("${repo.baseUrl}/api/live/channels2?$q")
        val request = builder.header("Authorization", "Bearer " + repo.requireToken()).build()
        // On an HTTP error or I/O failure, fall back to the cached body for this key.
        val body = try {
            val response = repo.executeWithRetry(request, repo.warmClient)
            // A non-2xx status with no cached body throws an IOException here, which the catch
            // below receives; it checks the cache again and rethrows.
            if (response.code in 200..299) response.body
            else JsonCache.get(cacheKey) ?: throw IOException("GET /api/live/channels2 failed with HTTP ${response.code}")
        } catch (error: IOException) {
            JsonCache.get(cacheKey) ?: throw error
        }
        val root = JSONObject(body)
        // mapNotNull drops entries that aren't objects or whose parseChannel result is null.
        val rows = (0 until JsonUtils.orEmpty(root.optJSONArray("channels")).length()).mapNotNull { i ->
            JsonUtils.orEmpty(root.optJSONArray("channels")).optJSONObject(i)?.parseChannel()
        }
        // Only bodies that produced at least one channel are cached, so an empty or unparseable
        // page never replaces a good cached one.
        if (rows.isNotEmpty()) JsonCache.put(cacheKey, body)
        // Missing metadata defaults to the requested page and size, zero total, one page, and no
        // more pages or warming.
        return LiveChannelsPage(
            channels = rows,
            page = root.optInt("page", page),
            pageSize = root.optInt("page_size", pageSize),
            total = root.optInt("total", 0),
            totalPages = root.optInt("total_pages", 1),
            hasMore = root.optBoolean("has_more", false),
            warming = root.optBoolean("warming", false),
        )
    }
}

/** One page of a category of the live catalogue (GET /api/live/channels2), as the rail loader calls it. */
suspend fun ApiClient.fetchChannelPage(category: String, lang: String?, full: Boolean, page: Int, pageSize: Int): LiveChannelsPage =
    ChannelPageFetch(this, category, lang, full, page, pageSize)()
