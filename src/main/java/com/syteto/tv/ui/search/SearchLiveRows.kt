package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import app.theme.AppColors
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.MyChannel
import composebridge.ComposeBridge

/**
 * The live rows a search found, above its titles in [SearchContent]'s list, as the tree lays them
 * out (SearchResultsContent's order): GAMES NOW, the games in the tree's rail (LiveRailItemContent:
 * each game's card, LIVE while on now, its first carrier; [onPlayEvent] plays one), then LIVE, the
 * channels in [SearchHeaderItem]'s rail ([onPlayChannel]), then the MOVIES & SERIES header over the titles. The first card takes [railFocus].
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
                val games = state.liveGames
                items(
                    games.size,
                    RailItemKeyLambda({ i, game -> (game as LiveEventCard).eventId ?: "game-$i" }, games),
                    RailContentTypeLambda(games),
                    ComposeBridge.content(composableLambdaInstance(-1091073711, true, LiveRailItemContent(games, onPlayEvent, railFocus))),
                )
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
