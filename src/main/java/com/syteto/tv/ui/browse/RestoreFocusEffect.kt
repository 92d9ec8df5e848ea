/*
 * Moves focus back to the spot a saved BrowseCatalogueCursor names, as a suspending effect gated
 * by restorePending. A "__all_catalogue" rail key targets the catalogue chip row at the top of the
 * outer list. Any other cursor is resolved by rail key and item key into current positions, then
 * the outer list and that rail's cached LazyListState are scrolled until the target is visible. It
 * then retries focus until the matching focused flag turns true. restorePending is cleared only
 * after such a retry, so an unresolved cursor leaves it set.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.ScrollStateCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.util2.SharedHelpers.indexOfKey

class RestoreFocusEffect(
    private val restoredCursor: BrowseCatalogueCursor?,
    private val railSpecs: List<RailSpec>,
    private val listState: LazyListState,
    private val railItems: Map<String, List<HomeItem>>,
    private val navigationStateKey: String,
    private val restorePending: MutableState<Boolean>,
    private val catalogueCursor: MutableState<BrowseCatalogueCursor?>,
    private val catalogueChipFocused: MutableState<Boolean>,
    private val catalogueChipFocus: FocusRequester,
    private val restoredCardFocused: MutableState<Boolean>,
    private val restoredCardFocus: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing to do once an earlier run has finished the restore.
        if (!restorePending.value) {
            return
        }
        val restored = restoredCursor ?: return
        // The reserved rail key marks the catalogue chip rather than a rail card.
        val itemType = if (restored.railKey == "__all_catalogue") {
            BrowseItemType.CatalogueChip
        } else {
            BrowseItemType.RailCard
        }
        if (itemType != BrowseItemType.CatalogueChip) {
            val restoredIndex = indexOfKey(
                startIndex = restored.railIndex,
                key = restored.railKey,
                keys = railSpecs.map { it.key },
            )
            // The rail is gone, so this returns without clearing restorePending.
            if (restoredIndex < 0) {
                return
            }
            val restoredSpec = railSpecs[restoredIndex]
            val items = railItems[restoredSpec.key].orEmpty()
            val restoredItemIndex = indexOfKey(
                startIndex = restored.itemIndex,
                key = restored.itemKey,
                keys = items.map { item -> itemKey(item) },
            )
            if (restoredItemIndex < 0) {
                return
            }
            // Rebuilt from the resolved positions, so saved indexes that went stale now point to
            // where the keys actually are.
            catalogueCursor.value = BrowseCatalogueCursor(
                railIndex = restoredIndex,
                itemIndex = restoredItemIndex,
                railKey = restoredSpec.key,
                itemKey = itemKey(items[restoredItemIndex]),
            )
            // The outer list has the catalogue chip row at index 0, so rails start at 1.
            if (listState.layoutInfo.visibleItemsInfo.none { it.index == restoredIndex + 1 }) {
                listState.scrollToItem(restoredIndex + 1)
            }
            // Scroll state of the rail's horizontal list, cached under navigationStateKey plus the
            // rail key.
            val railState = ScrollStateCache.stateFor("$navigationStateKey:rail:${restoredSpec.key}")
            if (railState.layoutInfo.visibleItemsInfo.none { it.index == restoredItemIndex }) {
                railState.scrollToItem(restoredItemIndex)
            }
            // Cleared first so the retry loop waits for a new focus report instead of stopping on
            // an old true value.
            restoredCardFocused.value = false
            retryFocus(
                focused = restoredCardFocused,
                focusRequester = restoredCardFocus,
            )
            return
        }
        // With no rails the chip restore is skipped and restorePending stays set.
        if (railSpecs.isEmpty()) {
            return
        }
        // The chip cursor is stored as saved, with no key lookup.
        catalogueCursor.value = restored
        if (listState.layoutInfo.visibleItemsInfo.none { it.index == 0 }) {
            listState.scrollToItem(0)
        }
        catalogueChipFocused.value = false
        retryFocus(
            focused = catalogueChipFocused,
            focusRequester = catalogueChipFocus,
        )
    }

    // Requests focus every 50 ms until it lands or 40 attempts are used, then ends the restore.
    private suspend fun retryFocus(
        focused: MutableState<Boolean>,
        focusRequester: FocusRequester,
    ) {
        // At most 40 tries, each after a 50 ms wait, about 2000 ms in all; runCatching absorbs
        // requestFocus throwing while the target is not attached yet.
        var attempts = 0
        while (!focused.value && attempts < 40) {
            delay(50)
            runCatching { focusRequester.requestFocus() }
            attempts++
        }
        restorePending.value = false
    }
}
