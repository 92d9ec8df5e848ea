/*
 * Builds the composable for a home rail's trailing more card, with a remembered click adapter, an
 * optional focus requester and a remembered ViewAllFocusHandler that reports focus as a cursor.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.syteto.tv.LambdaAdapter
import com.syteto.tv.data.HomeRow

internal fun railItemContent2(
    rail: HomeRow,
    spacing: Float,
    focusEnabled: Boolean,
    focusRequester: FocusRequester,
    onItemClick: (HomeCatalogueCursor) -> Unit,
    rowKey: String,
    index: Int,
    onViewAllClick: () -> Unit,
    onItemFocus: (HomeRow) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val onClick = remember(rail.key) { LambdaAdapter(onItemFocus, 8, rail) }
    var base: Modifier = Modifier
    if (focusEnabled) {
        // Attached only when focus is enabled, so the requester can move focus to this card only
        // in that case.
        base = base.focusRequester(focusRequester)
    }
    val focusHandler = remember(onItemClick, rowKey, index, rail, focusEnabled, onViewAllClick) {
        // Rebuilt whenever any of these inputs changes, so the cursor carries the current index
        // and item count.
        ViewAllFocusHandler(onItemClick, rowKey, index, rail, focusEnabled, onViewAllClick)
    }
    MoreCard(spacing, onClick, base.onFocusChanged(focusHandler))
}
