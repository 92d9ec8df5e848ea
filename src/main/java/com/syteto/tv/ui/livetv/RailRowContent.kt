/*
 * Supplies one horizontal rail of live tiles as LazyListScope content. The class is a function
 * object, so an instance can be passed straight to a lazy row. Each tile's focus requester is
 * cached in the shared requests map under focusKey(index, tileIndex, rails), so requesters survive
 * recomposition and key handling can move focus to other tiles. When a tile gains focus, its key
 * is recorded in the view model and its requester goes into railReturn. Key events are intercepted
 * before the tile handles them and passed, with the rail, row and list states, to
 * handleRailTileKey.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import com.syteto.tv.ui.browse.ContentRenderer
import com.syteto.tv.ui.components.FocusRequesterHolder
import kotlinx.coroutines.CoroutineScope

class RailRowContent(
    val rail:            LiveRail,
    val index:           Int,
    val requests:        MutableMap<String, FocusRequester>,
    val nowMillis:       Long,
    val viewModel:       RailsViewModel,
    val railReturn:      FocusRequesterHolder,
    val scope:           CoroutineScope,
    val rails:           List<LiveRail>,
    val rowStates:       Map<String, LazyListState>,
    val listState:       LazyListState,
    val railEntry:       FocusRequester,
    val onPlay:          (LiveTile) -> Unit,
    val liveTab:         FocusRequester,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {

        // The object built from the rail serves as the item key provider, so tiles keep their
        // identity when the rail's tile list changes.
        val tileKey = ContentRenderer(rail, 4)
        lazyRow.itemsIndexed(rail.tiles, key = tileKey) { tileIndex, tile ->
            val key = focusKey(index, tileIndex, rails)
            // One focus requester per tile, shared across recompositions.
            val focus = requests.getOrPut(key) { FocusRequester() }
            LiveTileCard(
                tile = tile,
                nowMillis = nowMillis,
                compact = rail.compact,
                modifier = Modifier
                    .focusRequester(focus)
                    .onFocusChanged { state ->
                        if (state.isFocused) {
                            // This receives the composite focus key from focusKey, not a field of
                            // the tile.
                            viewModel.setFocusedChannelId(key)
                            // Updated on every focus change, so railReturn always holds the tile
                            // focused most recently.
                            railReturn.requester = focus
                        }
                    }
                    .onPreviewKeyEvent { event ->
                        handleRailTileKey(
                            event,
                            index,
                            liveTab,
                            scope,
                            rails,
                            tileIndex,
                            railReturn,
                            focus,
                            railEntry,
                            rail,
                            rowStates,
                            listState,
                            requests
                        )
                    },
                onClick = { onPlay(tile) }
            )
        }
    }
}
