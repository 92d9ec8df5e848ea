/*
 * Asks restoreScrollPosition for the item after colIndex in rail railIndex, passing every
 * collection through unchanged and no bounds check.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun scrollRightSuspend(
    railIndex: Int,
    colIndex: Int,
    rails: List<LiveRail>,
    rowStates: MutableMap<String, LazyListState>,
    list: LazyListState,
    requests: Map<String, FocusRequester>
) {
    restoreScrollPosition(rails, rowStates, list, requests, railIndex = railIndex, itemIndex = colIndex + 1, false)
}
