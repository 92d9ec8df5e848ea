/*
 * Turns a focus gain on a rail's view-all tile into a cursor event; loss of focus is ignored.
 */
package com.syteto.tv.ui.home

import androidx.compose.ui.focus.FocusState
import com.syteto.tv.data.HomeRow

/**
 * Reports the rail's trailing "view all" tile as the focused cursor position.
 */
internal class ViewAllFocusHandler(
    private val onFocus: (HomeCatalogueCursor) -> Unit,
    private val rowKey: String,
    private val index: Int,
    private val rail: HomeRow,
    private val showViewAll: Boolean,
    private val onViewAllClick: () -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) {
            // Position is rail.items.size, one past the last item index, so a rail of 12 items
            // reports position 12.
            onFocus(HomeCatalogueCursor(index, rail.items.size, rowKey, "__rail_view_all__"))
        }
    }
}
