/*
 * Fills a lazy grid with one cell per entry of items, each keyed, typed and drawn by helper
 * lambdas. An optional header item follows, then an optional footer item, both with spans from
 * BrowseRowMapper.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import com.syteto.tv.DispatchLambda
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import app.theme.AppColors

internal class BrowseGridContent2(
    private val items: List<Any?>,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val navigation: CatalogueItemCursor,
    private val focusRequester: FocusRequester,
    private val onItemClick: (Any?) -> Unit,
    private val onItemFocus: () -> Unit,
    private val onLoadMore: (Any?) -> Unit,
    private val spacing: Dp,
    private val onHeaderFocus: () -> Unit,
    private val headerFocusRequester: FocusRequester,
    private val coroutineScope: AppColors
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Keys must be unique across items, since Compose lazy layouts reject duplicate keys.
        scope.items(
            count = items.size,
            key = ItemKeyProvider(DispatchLambda(5), items),
            contentType = NoContentTypeProvider(items),
            itemContent = ViewAllItemContent(items, navigation, focusRequester, onItemClick, onItemFocus, onLoadMore, spacing)
        )
        // The header is emitted after the item cells, so in grid order it comes after the last
        // item.
        if (showHeader) {
            scope.item(
                span = BrowseRowMapper(2),
                content = BrowseContentLambda4(onHeaderFocus, 0, headerFocusRequester)
            )
        }
        if (showFooter) {
            // The footer is appended last, after the optional header.
            scope.item(
                span = BrowseRowMapper(3),
                content = BrowseSectionContent(coroutineScope, 1)
            )
        }
    }
}
