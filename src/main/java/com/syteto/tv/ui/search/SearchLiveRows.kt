package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.MyChannel

/**
 * The live rows a search found, above its titles in [SearchContent]'s list, as the tree lays them
 * out (SearchResultsContent's order): GAMES NOW, the games on the search card with its LIVE badge
 * ([onPlayEvent] plays one), then LIVE, the channels in [SearchHeaderItem]'s rail ([onPlayChannel]),
 * then the MOVIES & SERIES header over the titles. The first card takes [railFocus].
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.searchLiveRows(
    state: SearchUiState,
    colors: AppColors,
    onPlayChannel: (LiveChannel) -> Unit,
    onPlayEvent: (LiveEventCard) -> Unit,
    railFocus: FocusRequester,
) {
    if (state.liveGames.isNotEmpty()) {
        item(key = "games-hdr") { SearchComposables.placeholderContent.invoke(this, currentComposer, 0) }
        item(key = "games-row") {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(colors.cardSpacing)) {
                itemsIndexed(state.liveGames, key = { i, game -> game.eventId ?: "game-$i" }) { i, game ->
                    val first = if (i == 0) Modifier.focusRequester(railFocus) else Modifier
                    SearchCard(
                        game.heroImageUrl ?: game.artworkUrl ?: game.posterUrl, game.name, game.status.equals("live", true),
                        first.width(300.dp).height(169.dp),
                    ) { onPlayEvent(game) }
                }
            }
        }
    }
    if (state.liveResults.isNotEmpty()) {
        item(key = "live-hdr") { SearchComposables.overlayContent.invoke(this, currentComposer, 0) }
        item(key = "live-row") { SearchHeaderItem(colors, state, onPlayChannel as (Any?) -> Unit, 220f, railFocus).invoke(this, currentComposer, 0) }
    }
    if (state.results.isNotEmpty() && (state.liveGames.isNotEmpty() || state.liveResults.isNotEmpty())) {
        item(key = "vod-hdr") { SearchComposables.listContent.invoke(this, currentComposer, 0) }
    }
}

/** A channel of the live search's answer as the search rows hold it (the tree's LiveChannel). */
internal fun MyChannel.toSearchChannel(): LiveChannel =
    LiveChannel(channel.id, number.toString(), channel.name, channel.category, now?.title.orEmpty(), next?.title.orEmpty(), "")
