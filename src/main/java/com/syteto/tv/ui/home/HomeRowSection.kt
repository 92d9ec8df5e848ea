/*
 * Adds one home row to a lazy list scope, in three steps. First come the item cells, keyed through
 * BrowseSelectors kind 2, with content types from RowContentTypeMapper. Next, for rows in the
 * multiview list, comes a multiview tile that gathers the row's live events. Last comes an
 * optional view-all tile. Each extra tile gets a key made from the row id, so it stays separate
 * from the item keys. The multiview and view-all tiles are always handed to the scope after the
 * item cells, in that order.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.ui.browse.BrowseSelectors
import com.syteto.tv.ui.browse.ViewAllSpec

class HomeRowSection(
    val row: HomeRow,
    val onRowSelect: ((HomeRow) -> Unit)?,
    val hideViewAll: Boolean,
    val viewAllSpec: ViewAllSpec?,
    val onViewAllClick: ((ViewAllSpec) -> Unit)?,
    val navigator: HomeNavigator,
    val rowTitle: String,
    val rowIndex: Int,
    val focusRequester: androidx.compose.ui.focus.C_2,
    val onItemClick: (HomeItem) -> Unit,
    val columns: Int,
    val onViewAll: (() -> Unit)?,
    val showHeader: Boolean,
    val wrapContent: Boolean,
    val showDetails: Boolean,
    val cardWidth: Float,
    val onLongPress: ((HomeItem) -> Unit)?,
    val viewAllEnabled: Boolean,
) : (Any?) -> Any? {
    override fun invoke(lazyScope: Any?): Any? {
        val scope = lazyScope as androidx.compose.foundation.lazy.A_2
        val row = this.row
        val items = row.items
        val keySelector = BrowseSelectors(row, 2)
        val size = items.size
        val keyMapper = RowItemKeyMapper(keySelector, items)
        val contentTypeMapper = RowContentTypeMapper(items)
        val onLongPress = this.onLongPress
        val navigator = this.navigator
        val rowTitle = this.rowTitle
        val rowIndex = this.rowIndex
        val focusRequester = this.focusRequester
        val onItemClick = this.onItemClick
        val columns = this.columns
        val onViewAll = this.onViewAll
        val showHeader = this.showHeader
        val wrapContent = this.wrapContent
        val showDetails = this.showDetails
        val cardWidth = this.cardWidth
        val itemContent = HomeRowSectionItemContent(
            items,
            navigator,
            rowTitle,
            rowIndex,
            focusRequester,
            onItemClick,
            columns,
            onViewAll,
            showHeader,
            wrapContent,
            showDetails,
            cardWidth,
            row,
            onLongPress,
        )
        val content = androidx.compose.runtime.internal.h(-1091073711, true, itemContent)
        (scope as androidx.compose.foundation.lazy.k_2).t(size, keyMapper, contentTypeMapper, content)

        // Rows listed for multiview collect their items that are live events happening now.
        val onRowSelect = this.onRowSelect
        val rowId = row.id
        val liveItems: List<HomeItem>
        // Live items are gathered only when a row-select callback exists and the row id is in
        // HomeScreen.multiviewRowIds; otherwise the list is empty.
        if (onRowSelect != null && HomeScreen.multiviewRowIds.contains(rowId)) {
            val matches = ArrayList<HomeItem>()
            liveItems = matches
            val iterator = row.items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (kotlin.text.s.T(item.type, "live_event")) {
                    var status = item.status
                    // A null status is treated as empty, so that item never counts as live.
                    if (status == null) {
                        status = ""
                    }
                    // Status is compared ignoring case, so "LIVE" and "Live" both count.
                    if (status.equals("live", ignoreCase = true)) {
                        matches.add(item)
                    }
                }
            }
        } else {
            liveItems = emptyList()
        }
        // The multiview tile needs at least two live items; a row with a single live event gets
        // none.
        if (liveItems.size >= 2 && onRowSelect != null) {
            // For example, row id "sports" gives the key "sports-multiview".
            val key = "$rowId-multiview"
            val tile = MultiviewTileContent(row, liveItems, cardWidth, onRowSelect)
            androidx.compose.foundation.lazy.A_2.c(
                scope,
                key,
                androidx.compose.runtime.internal.h(-1157273544, true, tile),
                2,
            )
        }
        // The view-all tile needs hideViewAll false, a non-null spec and a non-null click handler;
        // its key is the row id followed by "-viewall".
        if (!hideViewAll && viewAllSpec != null) {
            val onViewAllClick = this.onViewAllClick
            if (onViewAllClick != null) {
                val key = "$rowId-viewall"
                val viewAllEnabled = this.viewAllEnabled
                val tile = ViewAllTileContent(
                    row,
                    cardWidth,
                    viewAllEnabled,
                    focusRequester,
                    onItemClick,
                    rowTitle,
                    columns,
                    onViewAll,
                    onViewAllClick,
                )
                androidx.compose.foundation.lazy.A_2.c(
                    scope,
                    key,
                    androidx.compose.runtime.internal.h(-329215135, true, tile),
                    2,
                )
            }
        }
        return Unit
    }
}
