package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import kotlinx.coroutines.delay
import app.util2.SharedHelpers

internal suspend fun followUp(
    items: List<HomeItem>,
    cachedCursor: CatalogueItemCursor?,
    gridState: LazyGridState,
    restorePending: MutableState<Boolean>,
    focusCursor: MutableState<CatalogueItemCursor?>,
    restoredCardFocused: MutableState<Boolean>,
    restoredCardFocus: FocusRequester,
) {
    // Returning here leaves restorePending set, so a later call with items can still restore.
    if (!restorePending.value || items.isEmpty()) return
    val keys =
        items.map { itemKey(it) }
    val idx =
        SharedHelpers.indexOfKey(
            keys = keys,
            key = cachedCursor?.itemKey,
            startIndex =
                cachedCursor?.itemIndex ?: 0,
        )
    // A negative index gives no card to restore, and restorePending stays set.
    if (idx < 0) return
    focusCursor.value = CatalogueItemCursor(keys[idx], idx)
    // gridState.scrollToItem is called only when the target card is not among the visible items.
    if (gridState.layoutInfo.visibleItemsInfo.none { it.index == idx }) {
        gridState.scrollToItem(idx)
    }
    // Cleared so the loop waits for a fresh focus report, not a stale one from an earlier restore.
    restoredCardFocused.value = false
    // Keep requesting focus on the restored card until it reports focus, at most 40 times.
    repeat(40) {
        if (restoredCardFocused.value)
            return@repeat
        delay(50L)
        // A throw from restoredCardFocus.requestFocus() is swallowed so the next attempt still runs. 40 × 50
        // ms caps the waiting at about 2 s.
        runCatching { restoredCardFocus.requestFocus() }
    }
    // Cleared after the attempts whether or not focus arrived, so the restore runs once.
    restorePending.value = false
}
