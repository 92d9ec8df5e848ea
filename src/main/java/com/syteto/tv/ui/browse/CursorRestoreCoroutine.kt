package com.syteto.tv.ui.browse

import androidx.compose.ui.focus.FocusRequester
import app.util2.SharedHelpers
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import kotlinx.coroutines.delay

class CursorRestoreCoroutine(
    private val navigationStateKey: String?,
    private val items: List<HomeItem>,
    private val cachedCursor: CatalogueItemCursor?,
    private val gridState: androidx.compose.foundation.lazy.grid.V_2,
    private val restorePending: androidx.compose.runtime.p0_2<Boolean>,
    private val focusCursor: androidx.compose.runtime.p0_2<CatalogueItemCursor?>,
    private val restoredCardFocus: FocusRequester,
) {
    /**
     * This runs only while a restore is pending and a navigation key exists. With no items or no
     * matching key, the pending flag stays set.
     */
    suspend fun run() {
        if (!restorePending.value || navigationStateKey == null) return
        if (items.isEmpty()) return

        val keys = items.map { item -> BrowseRails.cacheKey(item) }
        val cachedKey = cachedCursor?.itemKey
        // The search starts from the cached index, or from 0 without a cursor; a negative result
        // means no card matches.
        val targetIndex = SharedHelpers.indexOfKey(cachedCursor?.itemIndex ?: 0, cachedKey, keys)
        if (targetIndex < 0) return

        focusCursor.value = CatalogueItemCursor(keys[targetIndex], targetIndex)
        // Scroll only when the target card is not already laid out.
        val alreadyVisible = gridState.g().l.any { it.a == targetIndex }
        if (!alreadyVisible) gridState.i(targetIndex)
        // The short pause lets the scrolled card compose before focus is requested.
        delay(32)
        runCatching { restoredCardFocus.requestFocus() }
        // This is cleared even when the focus request failed, so the restore is not retried.
        restorePending.value = false
    }
}
