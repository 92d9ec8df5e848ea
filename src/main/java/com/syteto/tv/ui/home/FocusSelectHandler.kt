package com.syteto.tv.ui.home

import androidx.compose.ui.focus.FocusState
import com.syteto.tv.ui.browse.BrowseCatalogueCursor
import com.syteto.tv.ui.browse.RailSpec

/**
 * Reports the focused home item as the current cursor and runs [onMatch]
 * when it is the previously selected position in the same row.
 */
internal class FocusSelectHandler(
    private val onSelect: (HomeCatalogueCursor) -> Unit,
    private val key: String,
    private val index: Int,
    private val item: String,
    private val position: Int,
    private val previousEvent: HomeCatalogueCursor?,
    private val selectedPosition: Int,
    private val onMatch: () -> Unit,
) : (FocusState) -> Unit {
    /**
     * Unfocused events are ignored. onSelect always runs before onMatch.
     */
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) {
            onSelect(HomeCatalogueCursor(index, position, key, item))
            val previous = previousEvent
            // Matches only when a previous cursor exists, it is in this same row, and this item's
            // position equals selectedPosition. A null previous event never matches.
            if (previous?.rowKey == key && position == selectedPosition) {
                onMatch()
            }
        }
    }
}

/**
 * Browse counterpart of [FocusSelectHandler], keyed by the rail's own key.
 */
internal class BrowseFocusSelectHandler(
    private val onSelect: (BrowseCatalogueCursor) -> Unit,
    private val rail: RailSpec,
    private val index: Int,
    private val item: String,
    private val position: Int,
    private val previousEvent: BrowseCatalogueCursor?,
    private val selectedPosition: Int,
    private val onMatch: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) {
            onSelect(BrowseCatalogueCursor(index, position, rail.key, item))
            val previous = previousEvent
            // Same rule as the home handler, with the row compared against rail.key.
            if (previous?.rowKey == rail.key && position == selectedPosition) {
                onMatch()
            }
        }
    }
}
