/*
 * Lays out the home rows in a lazy column keyed by each row's key. Each row is wrapped in RowSlot
 * and rendered by HomeScreenContent. The cursor, focus and latch MutableStates are passed through
 * unchanged, so every row reads and writes the same shared values. HomeCatalogueCursor records a
 * focused position by both key and index.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.Video
import com.syteto.tv.ui.components.RowSlot

@Composable
private fun HomeRowItemsContent(
    items: List<HomeRow>,
    navigationStateKey: String,
    restoreRequest: Boolean,
    restoredCardFocus: FocusRequester,
    catalogueCursor: MutableState<HomeCatalogueCursor?>,
    focusProbe: (String) -> Unit,
    restoredCardFocused: MutableState<Boolean>,
    onPlay: (Video) -> Unit,
    onViewAll: (BrowseTarget) -> Unit,
    onMultiViewGames: (HomeRow) -> Unit,
    heroFocusLatched: MutableState<Boolean>,
    livePlayOwned: MutableState<Boolean>,
    userNavigatedAway: MutableState<Boolean>,
) {
    LazyColumn {
            // Lazy list keys must be unique, so two rows with the same rowKey cannot both be
            // shown.
            items(
                items = items,
                key = { HomeScreen.rowKey(it) },
            ) { row ->
            RowSlot {
                // rowIndex is the first row whose key equals this row's key, found by scanning the
                // whole list for each row. It matches the row's position only when keys are
                // unique.
                HomeScreenContent(
                          row = row,
                          rowIndex = items.indexOfFirst { HomeScreen.rowKey(it) == HomeScreen.rowKey(row) },
                          navigationStateKey = navigationStateKey,
                          restoreRequest = restoreRequest,
                          restoredCardFocus = restoredCardFocus,
                          catalogueCursor = catalogueCursor,
                          onFocusProbe = focusProbe,
                          restoredCardFocused = restoredCardFocused,
                          onPlay = onPlay,
                          onViewAll = onViewAll,
                          onMultiViewGames = onMultiViewGames,
                          heroFocusLatched = heroFocusLatched,
                          livePlayOwned = livePlayOwned,
                          userNavigatedAway = userNavigatedAway,
                      )
            }
            }
        }
    }

/**
 * Key and index are kept together so that restoreFocus can hand both to indexOfKey when it looks
 * for the row and item again.
 */
data class HomeCatalogueCursor(
    val rowKey: String,
    val rowIndex: Int,
    val itemKey: String,
    val itemIndex: Int,
)
