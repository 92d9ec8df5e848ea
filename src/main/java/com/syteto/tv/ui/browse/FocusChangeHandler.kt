/*
 * When a cell gains focus, builds a cursor from title and index, publishes it through
 * selectedState and saves it under key; losing focus changes nothing.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import com.syteto.tv.ui.navigation.NavFocusCursorStore

/**
 * Records which cell gained focus. Kind 0 writes to BrowseSingletons2.gridFocusCache and any other kind
 * writes to NavFocusCursorStore, both keyed by key.
 */
class FocusChangeHandler(
    val key: String?,
    val title: String,
    val index: Int,
    val selectedState: MutableState<Any?>,
    val kind: Int,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        when (kind) {
            // A null key throws here through !!, while an empty key skips both the state update
            // and the cache write.
            0 -> if (state.isFocused && key!!.isNotEmpty()) {
                val cursor = BrowseGridFocusCursor(title, index)
                selectedState.value = cursor
                synchronized(BrowseSingletons2.gridFocusCache) {
                    BrowseSingletons2.gridFocusCache.put(key, cursor)
                }
            }
            else -> if (state.isFocused) {
                // Unlike kind 0, an empty key is accepted here; a null key skips the state update
                // as well as the store write.
                if (key != null) {
                    val cursor = CatalogueItemCursor(title, index)
                    selectedState.value = cursor
                    NavFocusCursorStore.cursors.put(key, cursor)
                }
            }
        }
    }
}
