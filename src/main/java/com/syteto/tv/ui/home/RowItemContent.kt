/*
 * Renders one continue-watching card and ties its focus to the catalogue cursor in the same way as
 * rail cards. The card is 300 wide for kids and 272 otherwise. Unlike a rail card, it finds its
 * position by searching row.items for the item rather than receiving an index.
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

// Card for one entry of the continue-watching row.
@Composable
fun RowItemContent(
    item: HomeItem,
    row: HomeRow,
    isKids: Boolean,
    isUpNext: Boolean,
    rowPositionKey: String,
    rowIndex: Int,
    cursor: HomeCatalogueCursor?,
    restoredItemIndex: Int,
    restoredCardFocus: FocusRequester,
    onRestoredFocus: () -> Unit,
    onPlay: (HomeItem) -> Unit,
    onCardFocused: (HomeCatalogueCursor) -> Unit,
) {
    // indexOf returns the first equal entry, so duplicates share an index. It returns -1 when the
    // item is not in row.items.
    val rowItemIndex = row.items.indexOf(item)
    val key = itemKey(item)
    // Keyed only on id, season and episode, so the lambda is rebuilt only when one of these
    // changes; otherwise it calls the captured onPlay with the captured item.
    val onClick = remember(item.id, item.season, item.episode) {
        { onPlay(item) }
    }
    val entryFocusModifier =
        if (cursor?.rowKey == rowPositionKey &&
            rowItemIndex == restoredItemIndex
        ) {
            Modifier.focusRequester(restoredCardFocus)
        } else {
            Modifier
        }
    val onFocusCapture = remember(
        onCardFocused,
        rowPositionKey,
        rowIndex,
        key,
        rowItemIndex,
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
                        itemIndex = rowItemIndex,
                    ),
                )
            }
            // This is the same check as the focus modifier, so onRestoredFocus fires only when the
            // card that received restoredCardFocus gains focus.
            if (state.isFocused &&
                cursor?.rowKey == rowPositionKey &&
                rowItemIndex == restoredItemIndex
            ) {
                onRestoredFocus()
            }
        }
    }
    val modifier = Modifier
        .then(entryFocusModifier)
        .onFocusChanged(onFocusCapture)
    ContinueWatchingCard(
        item = item,
        onClick = onClick,
        modifier = modifier,
        width = if (isKids) 300 else 272,
        label = if (isUpNext) "UP NEXT" else "RESUME",
    )
}
