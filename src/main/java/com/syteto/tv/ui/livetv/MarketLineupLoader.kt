/*
 * Loads the live-TV market, then the home guide, then the whole channel lineup page by page. It
 * publishes them together as one state and caches the raw responses to disk. The stage reference
 * records which network phase is running.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.favorites
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun MarketLineupLoader(viewModel: LiveTvViewModel, stage: Ref.ObjectRef<String>) {
    val api = viewModel.repository
    val market = api.requestJson("/api/live/market")
    // With a null dma, loading ends here and only the market is published.
    if (market.isNull("dma")) {
        viewModel._state.value = viewModel._state.value.copy(loading = false, market = market)
        return
    }

    stage.element = "home"
    val homeJson = api.requestJson("/api/live/home")
    val home = ResponseParsers.parseGuideResponse(api, homeJson)

    stage.element = "lineup"
    val raw = JSONArray()
    val channels = mutableListOf<ChannelEntry>()
    // -1 asks for the first page and a negative next_cursor ends the loop. A cursor seen twice
    // throws rather than looping forever.
    var cursor = -1L
    val seen = mutableSetOf<Long>()
    while (true) {
        if (!seen.add(cursor)) throw IllegalStateException("Repeated cursor")
        val page = api.requestJson("/api/live/lineup?limit=200&after=$cursor")
        // Raw channel objects are kept for the cache, and non-object entries are dropped.
        page.optJSONArray("channels")?.let { array -> for (i in 0 until array.length()) array.optJSONObject(i)?.let(raw::put) }
        channels += ResponseParsers.parseChannelList(page, "channels")
        val next = if (page.isNull("next_cursor")) -1L else page.optLong("next_cursor", -1L)
        if (next < 0L) break
        cursor = next
    }
    // Channels repeated across pages keep the first copy by id, then sort by number, then name.
    viewModel._state.value = LiveTvState(
        loading = false,
        home = home,
        lineup = channels.distinctBy { it.channel.id }.sortedWith(compareBy(ChannelEntry::number, ChannelEntry::name)),
        market = market,
        favoriteIds = home.favorites.mapTo(mutableSetOf()) { it.channel.id }
    )
    // Cache the market, home and raw lineup for the current owner; oversized payloads are skipped
    val cache = viewModel.frameReleaseHelper
    if (cache != null) {
        val owner = viewModel.searchTerm
        val savedAt = System.currentTimeMillis()
        val dir = cache.c as File
        runCatching {
            dir.mkdirs()
            val json = JSONObject().put("v", 1).put("owner", owner).put("saved_at", savedAt)
                .put("market", market).put("home", homeJson).put("lineup", raw).toString()
            // This return leaves the whole loader, because runCatching is inline, so payloads over
            // 3,000,000 characters are never written.
            if (json.length > 3000000L) return
            // Writing to a .tmp file first means the final name is only given to a fully written
            // file.
            val tmp = File(dir, cache.v(owner).name + ".tmp")
            tmp.writeText(json)
            tmp.renameTo(cache.v(owner))
        }.getOrDefault(false)
    }
}
