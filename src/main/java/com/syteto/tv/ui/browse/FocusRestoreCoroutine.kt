/*
 * Brings focus back to a saved grid item once items are available. It matches the saved key and
 * index against the current item keys, records the match as the focus cursor and scrolls to it if
 * it is off-screen. After a short pause it requests focus.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.util2.SharedHelpers
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.delay

object FocusRestoreCoroutine {
    internal suspend fun restoreFocus(
        items: List<HomeItem>,
        restoredFocus: BrowseGridFocusCursor?,
        gridState: LazyGridState,
        focusCursor: MutableState<BrowseGridFocusCursor?>,
        restoredFocusRequester: FocusRequester,
    ) {
        if (items.isEmpty()) return
        val keys = items.map { itemKey(it) }
        val savedKey = restoredFocus?.itemKey
        val target =
            SharedHelpers.indexOfKey(
                restoredFocus?.itemIndex ?: 0,
                savedKey,
                keys,
            )
        // A negative index from indexOfKey means no match, so the cursor and scroll position are
        // left unchanged.
        if (target < 0) return
        focusCursor.value = BrowseGridFocusCursor(keys[target], target)
        // Scroll only when the target cell is not already visible.
        if (gridState.layoutInfo.visibleItemsInfo.none { it.index == target })
            gridState.scrollToItem(target)
        // The pause lets about two frames pass after scrolling before focus is requested.
        delay(32L)
        // Any exception from requestFocus is swallowed, so the coroutine still completes normally.
        runCatching { restoredFocusRequester.requestFocus() }
    }
}
