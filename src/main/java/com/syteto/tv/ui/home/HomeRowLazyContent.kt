/*
 * Fills a lazy list scope with one cell for each item of the row. Keys come from a KeySelector of
 * kind 5, and content types come from DefaultContentType; both are wrapped in mappers that look up
 * items by index. Every cell is drawn by HomeRowItemContent, which receives the row, navigation,
 * focus, click, layout and long-press settings captured here.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import selectors.KeySelector

/** Fills a LazyRow with one cell per item of [row]. */
class HomeRowLazyContent(
    val row: HomeRow,
    val navigator: HomeNavigator,
    val rowTitle: String,
    val rowIndex: Int,
    val focusRequester: androidx.compose.ui.focus.C_2,
    val onItemClick: (HomeItem) -> Unit,
    val columns: Int,
    val onViewAll: (() -> Unit)?,
    val showHeader: Boolean,
    val wrapContent: Boolean,
    val onLongPress: ((HomeItem) -> Unit)?,
) : (Any?) -> Any? {
    override fun invoke(lazyScope: Any?): Any? {
        val scope = lazyScope as androidx.compose.foundation.lazy.A_2
        val row = this.row
        val items = row.items
        // The key and content-type mappers read from the same items list that gives size, so
        // indices passed by the list always stay in range.
        val keySelector = KeySelector(row, 5)
        val contentType = DefaultContentType.INSTANCE
        val size = items.size
        val keyMapper = ItemKeyMapper(keySelector, items)
        val contentTypeMapper = ContentTypeMapper(contentType, items)
        val wrapContent = this.wrapContent
        val onLongPress = this.onLongPress
        val navigator = this.navigator
        val rowTitle = this.rowTitle
        val rowIndex = this.rowIndex
        val focusRequester = this.focusRequester
        val onItemClick = this.onItemClick
        val columns = this.columns
        val onViewAll = this.onViewAll
        val showHeader = this.showHeader
        // Each setting is copied into a local first and then handed to the per-item content, so
        // every cell gets the values this section held when invoke ran.
        val itemContent = HomeRowItemContent(
            items,
            row,
            navigator,
            rowTitle,
            rowIndex,
            focusRequester,
            onItemClick,
            columns,
            onViewAll,
            showHeader,
            wrapContent,
            onLongPress,
        )
        // The item content is wrapped under its own fixed key and then passed to the scope
        // together with the item count and both mappers.
        val content = androidx.compose.runtime.internal.h(-632812321, true, itemContent)
        (scope as androidx.compose.foundation.lazy.k_2).t(size, keyMapper, contentTypeMapper, content)
        return Unit
    }
}
