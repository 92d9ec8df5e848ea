/*
 * Builds the search results list: an optional status line, then a live games row, a live channels
 * row and VOD items. Each section is added only when its data is non-empty. The header items have
 * stable keys but render no content, and the VOD items are deduplicated and capped before they are
 * added.
 */
package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.SearchResultItem
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.auth.AuthUiLambda
import com.syteto.tv.ui.components.SurfaceContentBuilder
import app.theme.AppColors

private class SearchResultsContent(
    private val state: SearchUiState,
    private val maxItems: Int,
    private val colors: AppColors,
    private val onPlayLive: (GameMeta) -> Unit,
    private val railFocus: FocusRequester,
    private val onPlayChannel: (HomeItem) -> Unit,
    private val cardWidth: Float,
    private val focusLeft: FocusRequester,
    private val onPlayVod: (SearchResultItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val status = state.statusLine()
        if (status != null) {
            scope.item(key = "status-line") { AuthUiLambda(colors, status, 3) }
        }
        if (state.liveGames.isNotEmpty()) {
            scope.item(key = "games-hdr") { }
            scope.item(key = "games-row") { SurfaceContentBuilder(colors, state, onPlayLive, railFocus, 5) }
        }
        if (state.liveResults.isNotEmpty()) {
            scope.item(key = "live-hdr") { }
            scope.item(key = "live-row") { SearchHeaderItem(colors, state, onPlayChannel, cardWidth, railFocus) }
        }
        if (state.results.isNotEmpty()) {
            scope.item(key = "vod-hdr") { }
            val seen = mutableSetOf<String>()
            // Duplicates by id and mediaType are dropped, keeping the first; e.g. two entries with
            // id 5 and mediaType movie leave one.
            val unique = state.results.filter { seen.add("${it.id}:${it.mediaType}") }
            val cap = maxItems
            // At most maxItems items are shown; a cap of 0 shows none, and a negative cap makes
            // take throw.
            val visible = unique.take(cap)
            // The keys are unique because the list was already deduplicated on the same id and
            // mediaType pair, which a lazy list requires.
            scope.items(
                visible,
                key = { value -> "${value.mediaType}:${value.id}" },
            ) { item -> SearchGridContent(item, colors, maxItems, focusLeft, onPlayVod) }
        }
    }
}
