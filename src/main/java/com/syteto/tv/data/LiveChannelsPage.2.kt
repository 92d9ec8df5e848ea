/*
 * Requests one page of channels for a category and wraps the parsed channels with the paging
 * fields from the reply. Only the category is URL-encoded; page and pageSize go into the query as
 * plain integers.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

data class LiveChannelsPage(
    val channels: List<LiveChannel2>,
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val totalPages: Int,
    val hasMore: Boolean,
)

/**
 * Paged channel fetch filtered by category; callers page on via
 * [LiveChannelsPage.hasMore].
 */
suspend fun MiraTvApi.liveChannels2(category: String, page: Int, pageSize: Int): LiveChannelsPage =
    withContext(Dispatchers.IO) {
        /**
         * URLEncoder applies form encoding: a space becomes +, and an & or = inside the category
         * cannot split the query string.
         */
        val encoded = URLEncoder.encode(category, "UTF-8")
        val req = Request.Builder()
            .url("$baseUrl/api/live/channels2?category=$encoded&page=$page&page_size=$pageSize")
            .header("Authorization", "Bearer ${authToken()}")
            .build()
        val resp = execute(req, liveClient)
        if (resp.code !in 200..299) {
            throw IOException("GET /api/live/channels2 failed with HTTP ${resp.code}")
        }
        val json = JSONObject(resp.body)
        val channels = json.optJSONArray("channels").orEmpty().mapObjects { parseLiveChannel2(it) }
        /**
         * When the server omits paging fields, page and pageSize echo the request, total becomes
         * 0, totalPages 1 and hasMore false. A caller looping on hasMore therefore stops after
         * this page.
         */
        LiveChannelsPage(
            channels = channels,
            page = json.optInt("page", page),
            pageSize = json.optInt("page_size", pageSize),
            total = json.optInt("total", 0),
            totalPages = json.optInt("total_pages", 1),
            hasMore = json.optBoolean("has_more", false),
        )
    }
