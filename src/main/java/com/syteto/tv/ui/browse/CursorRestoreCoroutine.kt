/*
 * Restores focus to a remembered catalogue card: it finds the card's index among the current
 * items, records that index as the focus cursor, scrolls to it if it is not visible, and requests
 * focus. It runs only while a restore is pending and a navigation key exists. The pending flag is
 * cleared only at the end, so every early return leaves it set.
 */
package com.syteto.tv.ui.browse

import androidx.compose.ui.focus.FocusRequester
import app.util2.SharedHelpers
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import kotlinx.coroutines.delay

internal class CursorRestoreCoroutine(
    private val navigationStateKey: String?,
    private val items: List<HomeItem>,
    private val cachedCursor: CatalogueItemCursor?,
    private val gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
    private val restorePending: androidx.compose.runtime.MutableState<Boolean>,
    private val focusCursor: androidx.compose.runtime.MutableState<CatalogueItemCursor?>,
    private val restoredCardFocus: FocusRequester,
) {
    suspend fun run() {
        if (!restorePending.value || navigationStateKey == null) return
        if (items.isEmpty()) return

        val keys = items.map { item -> BrowseRails.itemKey(item) }
        val cachedKey = cachedCursor?.itemKey
        // indexOfKey gets the cached index (0 when there is no cursor), the cached key and all
        // item keys. A negative result aborts with the restore still pending.
        val targetIndex = SharedHelpers.indexOfKey(cachedCursor?.itemIndex ?: 0, cachedKey, keys)
        if (targetIndex < 0) return

        focusCursor.value = CatalogueItemCursor(keys[targetIndex], targetIndex)
        // Scroll only when the target card is not already laid out.
        val alreadyVisible = gridState.layoutInfo.visibleItemsInfo.any { it.index == targetIndex }
        if (!alreadyVisible) gridState.scrollToItem(targetIndex)
        // The 32 ms wait sits between the scroll and the focus request. A failing request is
        // caught, and the pending flag is still cleared.
        delay(32)
        runCatching { restoredCardFocus.requestFocus() }
        restorePending.value = false
    }
}
