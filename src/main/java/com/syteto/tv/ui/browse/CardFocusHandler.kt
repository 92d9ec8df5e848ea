/*
 * Reacts to focus changes on one card. When the card gains focus, it reports the card's key and
 * index as the current cursor. If that pair also matches the cursor being restored, it signals
 * that restoration is done.
 */
package com.syteto.tv.ui.browse

import androidx.compose.ui.focus.FocusState
import com.syteto.tv.ui.navigation.CatalogueItemCursor

internal class CardFocusHandler(
    private val onFocused: (CatalogueItemCursor) -> Unit,
    private val cardKey: String,
    private val cardIndex: Int,
    private val focusCursor: CatalogueItemCursor?,
    private val onRestoredFocus: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) {
            onFocused(CatalogueItemCursor(cardKey, cardIndex))
            val focusCursor = focusCursor
            // Both key and index must match, so a card with the same key at another position does
            // not count as restored.
            if (focusCursor != null && focusCursor.itemKey == cardKey && focusCursor.itemIndex == cardIndex) {
                onRestoredFocus()
            }
        }
    }
}
