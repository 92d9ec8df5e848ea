/*
 * Renders one poster card of a lazy grid and decides which focus requester, if any, that card
 * carries, so focus can return to a previously focused card or start at the first one. The shared
 * focusCursor is read here to pick the requester, then handed to the focus handler together with
 * the card's key and index.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.PosterCard
import com.syteto.tv.ui.navigation.CatalogueItemCursor

/**
 * LazyGridItemScope.(Int, Composer, Int) -> Unit. Focus requester selection
 * (restored / first / none), focus-change recording, and the PosterCard render.
 */
class CardItemContent(
    private val items: List<HomeItem>,
    private val navigationStateKey: String?,
    private val restoredCardFocus: FocusRequester,
    private val firstCardFocus: FocusRequester,
    private val focusCursor: MutableState<CatalogueItemCursor?>,
    private val onSelect: (HomeItem) -> Unit,
    private val tileWidth: Float,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(p1: LazyGridItemScope, index: Int, p2: Composer, p3: Int) {
        val item = items[index]
        val itemKey = BrowseRails.cacheKey(item)
        // The restored requester wins only when navigation state is kept and the cursor matches
        // both key and index, so a card whose item moved to another position is not restored. If
        // card 0 matches, it gets the restored requester rather than the first-card one.
        val focusRequester = when {
            navigationStateKey != null &&
                focusCursor.value?.itemKey == itemKey &&
                focusCursor.value?.itemIndex == index -> restoredCardFocus

            index == 0 -> firstCardFocus

            else -> null
        }
        PosterCard(
            item = item,
            onClick = ItemClickAction(onSelect, item, 2),
            modifier = (focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
                .onFocusChanged(
                    FocusChangeHandler(
                        navigationStateKey = navigationStateKey,
                        itemKey = itemKey,
                        index = index,
                        focusCursor = focusCursor,
                        1,
                    )
                ),
            width = tileWidth,
            true,
            true,
        )
    }
}
