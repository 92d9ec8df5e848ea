/*
 * Builds the content of a lazy column for one browse section: an optional header item that renders
 * RailItemContent2, then one item per HomeItem rendered by RailItemContent3 with that item's
 * index. Both parts receive the same firstFocusRequester, cardFocusRequester, resetState,
 * rowSpacing, sectionTitle and initialChipKey, so the header and the cards work from shared focus
 * and reset state. Item keys and content types are computed from items by IndexedItemKeyLambda and
 * ItemContentTypeLambda2.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.theme.AppColors
import com.syteto.tv.DispatchLambda
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.CoroutineScope

/**
 * LazyColumn content: a chips header when [items] is not empty, followed by one entry per item.
 */
private class BrowseContentLambda3(
    val items: List<HomeItem>,
    val chipGroup: AppColors,
    val rowSpacing: Float,
    val firstFocusRequester: FocusRequester,
    val initialChipKey: String,
    val focusedChipState: MutableState<String?>,
    val lastFocusRequester: FocusRequester,
    val selectionState: MutableState<String?>,
    val resetState: MutableState<Boolean>,
    val sectionTitle: String,
    val onChipClick: (String) -> Unit,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val cardFocusRequester: FocusRequester,
    val sectionKey: String,
    val chipOptions: List<String>,
    val labelsByKey: Map<String, String>,
    val iconsByKey: Map<String, String>,
    val cardHeight: Float,
    val onCardFocus: (Int) -> Unit,
    val onCardSelect: (HomeItem) -> Unit,
    val restoreFocusRequester: FocusRequester,
    val restoreState: MutableState<Boolean>,
    val onItemRendered: (Int) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumnScope: LazyListScope) {
        // With an empty list no header is emitted and the items call below adds zero entries, so
        // the column has no content.
        if (items.isNotEmpty()) {
            // The header uses a fixed string key, so it keeps one identity across recompositions
            // while the entries below change.
            lazyColumnScope.item(key = "__chips") {
                RailItemContent2(
                    chipGroup,
                    rowSpacing,
                    firstFocusRequester,
                    initialChipKey,
                    focusedChipState,
                    lastFocusRequester,
                    selectionState,
                    resetState,
                    sectionTitle,
                    onChipClick,
                    items,
                    scope,
                    listState,
                    cardFocusRequester
                )
            }
        }
        // count is items.size, so every index passed to the content lambda is a valid position in
        // items. Lazy list keys must be unique within the column, and that includes the "__chips"
        // key of the header.
        lazyColumnScope.items(
            count = items.size,
            key = IndexedItemKeyLambda(
                DispatchLambda(4),
                items
            ),
            contentType = ItemContentTypeLambda2(items)
        ) { index ->
            RailItemContent3(
                index,
                items,
                sectionKey,
                chipOptions,
                labelsByKey,
                iconsByKey,
                cardHeight,
                rowSpacing,
                onCardFocus,
                onCardSelect,
                sectionTitle,
                restoreFocusRequester,
                resetState,
                restoreState,
                cardFocusRequester,
                firstFocusRequester,
                onItemRendered,
                initialChipKey
            )
        }
    }
}
