/*
 * Fills a lazy grid with one entry per item. Key and content-type lambdas are built from the same
 * list, and each index is drawn through one shared RowsItemContent.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.ItemKeys
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.navigation.CatalogueItemCursor

internal class RowsGridContent(
    private val items: List<HomeItem>,
    private val focusRequester: FocusRequester,
    private val sectionTitle: String,
    private val focusState: p0_2<*>,
    private val onCardFocused: (CatalogueItemCursor) -> Unit,
    private val tileWidth: Float,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Built once per invocation, so every composed index reuses one renderer holding the same
        // focus and callback values.
        val itemContent = RowsItemContent(items, focusRequester, sectionTitle, focusState, onCardFocused, tileWidth)
        scope.items(
            items.size,
            ItemKeyLambda(ItemKeys(3), items),
            contentType = PlaceholderItemLambda(items),
        ) { index -> itemContent(this, index) }
    }
}
