/*
 * Asks restoreScrollPosition for the item before colIndex in rail railIndex, so a colIndex of 0
 * passes -1 with no bounds check here.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun scrollLeftSuspend(
    railIndex: Int,
    colIndex: Int,
    rails: List<LiveRail>,
    rowStates: MutableMap<String, LazyListState>,
    list: LazyListState,
    requests: Map<String, FocusRequester>
) {
    restoreScrollPosition(rails, rowStates, list, requests, railIndex = railIndex, itemIndex = colIndex - 1, false)
}
