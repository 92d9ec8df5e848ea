/*
 * Runs a one-time focus restore for a browse grid. Once the screen is authoritative and no restore
 * is pending, it records a cursor for the first visible item and waits for that item to be laid
 * out. It then requests focus on the restored card until that card or any other card reports
 * focus.
 */
@file:JvmName("FocusRestoreEffect")
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import kotlinx.coroutines.flow.first

@Composable
private fun FocusRestoreEffect(
    authoritative: Boolean,
    gridState: LazyGridState,
    items: List<HomeItem>,
    initialFocusDone: MutableState<Boolean>,
    restorePending: MutableState<Boolean>,
    anyCardFocused: MutableState<Boolean>,
    focusCursor: MutableState<CatalogueItemCursor?>,
    restoredCardFocused: MutableState<Boolean>,
    restoredCardFocus: FocusRequester,
) {
    LaunchedEffect(authoritative, restorePending.value) {
        if (initialFocusDone.value) return@LaunchedEffect
        if (restorePending.value || !authoritative) return@LaunchedEffect
        // The done flag is set before the anyCardFocused check, so a card the user has already
        // focused still uses up the single attempt.
        initialFocusDone.value = true
        if (anyCardFocused.value) return@LaunchedEffect

        if (items.isEmpty()) return@LaunchedEffect
        // Clamps the index into the list, so a first visible index of 12 with 10 items gives 9.
        val idx = gridState.firstVisibleItemIndex.coerceIn(0, items.lastIndex)
        focusCursor.value = CatalogueItemCursor(
            BrowseRails.itemKey(items[idx]),
            idx,
        )

        restoredCardFocused.value = false
        // Wait until the target card is laid out before requesting focus on it.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.any { it.index == idx } }.first { it }
        var ticks = 0
        // Retries once per frame for at most 60 frames. runCatching drops failures from
        // requestFocus while the card cannot yet take focus.
        while (!restoredCardFocused.value && !anyCardFocused.value && ticks < 60) {
            withFrameNanos { }
            runCatching { restoredCardFocus.requestFocus() }
            ticks += 1
        }
    }
}

// Whether the grid has laid out the item at index (the restore waits for it before focusing the card).
fun isIndexVisible(gridState: LazyGridState, index: Int): Boolean =
    gridState.layoutInfo.visibleItemsInfo.any { it.index == index }
