/*
 * Renders one card of a home rail, either a continue-watching card or a poster card, and ties its
 * focus to the catalogue cursor. When the cursor points at this row and index, the card takes
 * restoredCardFocus so focus can be sent back to it. Every focus gain reports a fresh cursor
 * through onCardFocused, and a focus gain at the restored position also calls onRestoredFocus.
 */
package com.syteto.tv.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.ui.components.ContinueWatchingCard
import com.syteto.tv.ui.components.PosterCard

@Composable
fun RailItemContent(
    index: Int,
    item: HomeItem,
    row: HomeRow,
    cursor: HomeCatalogueCursor?,
    rowPositionKey: String,
    rowIndex: Int,
    restoredItemIndex: Int,
    restoredCardFocus: FocusRequester,
    onRestoredFocus: () -> Unit,
    onPlay: (HomeItem) -> Unit,
    onCardFocused: (HomeCatalogueCursor) -> Unit,
    isEpisodeRail: Boolean,
    isKids: Boolean,
    isUpNext: Boolean,
    cardWidth: Float,
) {
    // Remembered per item and onPlay, so the click lambda keeps its identity across
    // recompositions.
    val onClick = remember(item, onPlay) {
        { onPlay(item) }
    }
    val key = itemKey(item)
    // Matches only when cursor is non-null with the same rowKey; a null cursor gives a plain
    // Modifier.
    val entryFocusModifier =
        if (cursor?.rowKey == rowPositionKey &&
            index == restoredItemIndex
        ) {
            Modifier.focusRequester(restoredCardFocus)
        } else {
            Modifier
        }
    // Every captured value is a key, so the callback is rebuilt whenever one changes and reports
    // the current position.
    val onFocusCapture = remember(
        onCardFocused,
        rowPositionKey,
        rowIndex,
        key,
        index,
        cursor,
        restoredItemIndex,
        onRestoredFocus,
    ) {
        { state: FocusState ->
            if (state.isFocused) {
                onCardFocused(
                    HomeCatalogueCursor(
                        rowKey = rowPositionKey,
                        rowIndex = rowIndex,
                        itemKey = key,
                        itemIndex = index,
                    ),
                )
            }
            // Example: cursor.rowKey equals rowPositionKey and restoredItemIndex is 3, so only the
            // card at index 3 calls onRestoredFocus when it gains focus.
            if (state.isFocused &&
                cursor?.rowKey == rowPositionKey &&
                index == restoredItemIndex
            ) {
                onRestoredFocus()
            }
        }
    }
    val modifier = entryFocusModifier
        .onFocusChanged(onFocusCapture)
    // Episode rails ignore cardWidth and use a width of 320 for kids, or 300 otherwise.
    if (isEpisodeRail) {
        ContinueWatchingCard(
            item = item,
            onClick = onClick,
            modifier = modifier,
            width = if (isKids) 320 else 300,
            label = if (isUpNext) "UP NEXT" else "RESUME",
        )
    } else {
        // focusContext is 1 for ordinary items and 2 when the media type contains live_event or
        // the row key is on_now.
        PosterCard(
            item = item,
            onClick = onClick,
            modifier = modifier,
            width = cardWidth,
            focusContext = if (!item.mediaType.contains("live_event") && row.key != "on_now") {
                1
            } else {
                2
            },
        )
    }
}
