/*
 * Adds one row of cards to a lazy list, where each index of items gets a key and content type from
 * helper lambdas and a body drawn by a shared DiscoverTileItem.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.syteto.tv.data.HomeItem

class DiscoverCardRow(
    val items: List<HomeItem>,
    val title: String,
    val kind: DiscoverCategory,
    val cardWidth: Float,
    val isWide: Boolean,
    val onItemClick: (HomeItem) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val keyOf = coil.compose.I_2(title, 4)
        val contentType = NullKeyLambda
        val rowItems = items
        val key = ItemKeyLambda(keyOf, rowItems)
        val tile = DiscoverTileItem(rowItems, kind, cardWidth, isWide, onItemClick)
        // The count is rowItems.size, so key, content type and tile all index the same list.
        scope.items(rowItems.size, key, ItemContentTypeLambda(contentType, rowItems)) { index -> tile(this, index) }
    }
}
