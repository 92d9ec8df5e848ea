/*
 * Fills the grid scope with one cell per item, handing s the item count plus key, content-type and
 * content providers built from items, then optionally appends a footer.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.H_2
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.h
import androidx.compose.ui.focus.C_2
import theme.MiraColors

class ResultsGridContent(
    val items: List<Any?>,
    val showFooter: Boolean,
    val query: String,
    val title: String,
    val focusEnter: C_2,
    val focusExit: C_2,
    val selectedState: MutableState<Any?>,
    val onSelect: (Any?) -> Unit,
    val spacing: Float,
    val colors: MiraColors,
) : (H_2) -> Unit {
    override fun invoke(scope: H_2) {
        val queryKey = QueryKeyProvider(query, 1)
        val count = items.size
        val itemKey = GridItemKey(queryKey, items)
        val itemContentType = GridItemContentType(items)
        // Every cell is built from the same focus enter and exit values, selectedState, onSelect
        // and spacing.
        val itemContent = GridItemContent(items, title, focusEnter, focusExit, selectedState, onSelect, spacing)
        (scope as m_2).s(count, itemKey, itemContentType, h(1229287273, true, itemContent))
        // The footer is added after the item cells, so it follows the last result; with showFooter
        // false the grid ends at the last item.
        if (showFooter) {
            // Footer row spanning the full grid width
            H_2.b(scope, GridSpanProvider(1), h(-72432380, true, BrowseFooterContent(colors, 0)))
        }
    }
}
