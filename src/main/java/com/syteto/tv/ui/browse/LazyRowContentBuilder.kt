/*
 * Fills a lazy row with one entry per HomeItem, keyed by the rail's key, media type and id. When a
 * view-all callback exists, it appends a single extra entry after the items. RailItemContent
 * receives the focus, selection, retry and load-more callbacks for every item.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.discover.DiscoverSectionContent

class LazyRowContentBuilder(
    val items: List<HomeItem>,
    val onViewAll: (() -> Unit)?,
    val spec: RailSpec,
    val sourceState: BrowseCatalogueCursor,
    val initialFocusIndex: Int,
    val focusRequester: FocusRequester,
    val onSelect: (HomeItem) -> Unit,
    val titleIndex: Int,
    val onRetry: () -> Unit,
    val tileSpacing: Float,
    val onLoadMore: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val itemKeyFn = DispatchingFunction(spec, 0)
        scope.items(
            count = items.size,
            key = IndexedKeyMapper(itemKeyFn, items),
            contentType = NullItemAccessor(items),
            itemContent = RailItemContent(
                items = items,
                sourceState = sourceState,
                spec = spec,
                initialFocusIndex = initialFocusIndex,
                focusRequester = focusRequester,
                onSelect = onSelect,
                titleIndex = titleIndex,
                onRetry = onRetry,
                tileSpacing = tileSpacing,
                onLoadMore = onLoadMore,
            ),
        )
        onViewAll?.let { onViewAll ->
            val viewAllKey = (("${spec.key}-viewall"))
            // Its key is the rail key plus "-viewall", e.g. "trending-viewall". It is added after
            // the items, so it sits at the end of the row.
            scope.item(key = viewAllKey, content = DiscoverSectionContent(tileSpacing, onViewAll, 3))
        }
    }
}
