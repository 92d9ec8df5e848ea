/*
 * Renders the poster card for one lazy-list slot of a rail, reading the item at the slot index
 * from items. Only the card whose rail key matches the restored cursor and whose index equals
 * restoredItemIndex gets restoredCardFocus, so the restore effect can focus it. Every card routes
 * focus changes through a FocusSelectHandler, and clicks pass the item to onSelect.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.PosterCard
import com.syteto.tv.ui.home.FocusSelectHandler

class RailItemContent(
    private val items: List<HomeItem>,
    private val cursor: BrowseCatalogueCursor?,
    private val spec: RailSpec,
    private val restoredItemIndex: Int,
    private val restoredCardFocus: FocusRequester,
    private val onCardFocused: (Int) -> Unit,
    private val railIndex: Int,
    private val onRestoredFocus: () -> Unit,
    private val tileWidth: Dp,
    private val onSelect: (HomeItem) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index at or past items.size throws, so the slot count must come from this same list.
        val item = items[index]
        // Keyed on the item and callback so the click lambda is rebuilt when either changes.
        val onClick = remember(item, onSelect) {
            { onSelect(item) }
        }
        val focusKey = itemKey(item)
        // Only the card matching the restored cursor gets the restore focus requester.
        val baseModifier = if (cursor?.railKey == spec.key && index == restoredItemIndex) {
            Modifier.focusRequester(restoredCardFocus)
        } else {
            Modifier
        }
        // Remembered on every value it captures, so the handler is rebuilt when any of them
        // changes; dropping one key would leave cards reporting focus with stale rail, index or
        // cursor data.
        val focusHandler = remember(
            onCardFocused,
            spec,
            railIndex,
            focusKey,
            index,
            cursor,
            restoredItemIndex,
            onRestoredFocus,
        ) {
            FocusSelectHandler(
                onCardFocused = onCardFocused,
                spec = spec,
                railIndex = railIndex,
                focusKey = focusKey,
                itemIndex = index,
                cursor = cursor,
                restoredItemIndex = restoredItemIndex,
                onRestoredFocus = onRestoredFocus,
            )
        }
        // onFocusChanged is chained onto baseModifier, so the restored card keeps its focus
        // requester and still routes focus changes to focusHandler.
        PosterCard(
            item = item,
            onClick = onClick,
            modifier = baseModifier.onFocusChanged(focusHandler),
            width = tileWidth,
        )
    }
}
