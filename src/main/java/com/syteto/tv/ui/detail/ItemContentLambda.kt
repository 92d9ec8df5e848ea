/*
 * Builds the cell lambda for the Similar rail. It looks up the item at the given index and gets
 * the card's size from cardHeight for kids or regular mode. It then renders a PosterCard that
 * opens that title when clicked. The click lambda is remembered per onOpenTitle and item, so it is
 * rebuilt only when either changes.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.PosterCard
import com.syteto.tv.ui.components.posterWidth as cardHeight

/** The Similar rail's poster cell. Renders the PosterCard with focus-requester-on-first + click. */
private fun itemContentLambda(
    items: List<HomeItem>,
    isKids: Boolean,
    firstCardFocusRequester: FocusRequester,
    onOpenTitle: (HomeItem) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val poster = cardHeight(isKids)
    val cardModifier =
        if (index == 0) {
            // Only the first card gets the shared requester, so a caller holding it can move focus
            // to the start of the rail.
            Modifier.focusRequester(firstCardFocusRequester)
        } else {
            Modifier
        }
    val onClick = remember(onOpenTitle, item) { { onOpenTitle(item) } }
    PosterCard(item, onClick, cardModifier, poster)
}
