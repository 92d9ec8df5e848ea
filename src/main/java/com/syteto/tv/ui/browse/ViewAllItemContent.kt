/*
 * Renders one cell of the view-all grid as a poster card. It looks up the item by index and
 * attaches the restore focus requester only to the card whose key and index match the saved
 * cursor. It also installs a CardFocusHandler that reports focus and signals when restoration is
 * done. Clicks reach onSelect through a remembered action.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.PosterCard
import com.syteto.tv.ui.navigation.CatalogueItemCursor

internal class ViewAllItemContent(
    private val items: List<HomeItem>,
    private val focusCursor: CatalogueItemCursor?,
    private val restoredCardFocus: FocusRequester,
    private val onCardFocused: (CatalogueItemCursor) -> Unit,
    private val onRestoredFocus: () -> Unit,
    private val onSelect: (HomeItem) -> Unit,
    private val tileWidth: Float,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val itemKey = BrowseRails.itemKey(item)
        val focusCursor = focusCursor

        // Only the card the cursor points at takes the restored focus.
        val focusModifier = Modifier.testTag("viewall_item_$index").then(
            if (focusCursor != null
                    && focusCursor.itemKey == itemKey
                    && focusCursor.itemIndex == index
            ) {
                Modifier.focusRequester(restoredCardFocus)
            } else {
                Modifier
            }
        )

        // Keyed on every value the handler reads, so a new cursor or callback produces a fresh
        // handler instead of reusing a stale one.
        val cardFocusHandler = remember(onCardFocused, itemKey, index, focusCursor, onRestoredFocus) {
            CardFocusHandler(
                onFocused = onCardFocused,
                cardKey = itemKey,
                cardIndex = index,
                focusCursor = focusCursor,
                onRestoredFocus = onRestoredFocus,
            )
        }
        val modifier = focusModifier.onFocusChanged(cardFocusHandler)

        // Remembered per onSelect and item, so recomposition keeps the same click lambda for this
        // card.
        val onClick = remember(onSelect, item) { ItemClickAction(onSelect, item, 3) as () -> Unit }

        PosterCard(
            item,
            onClick,
            modifier,
            tileWidth,
            true,
            true,
        )
    }
}
