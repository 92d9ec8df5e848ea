/*
 * Asks LiveTvUi.restoreScrollPosition to restore the position one rail below r at column c. It
 * passes along the rails, the per-row list states, the column state and the focus requesters.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

public suspend fun RowScrollDownContinuation(
  r: Int,
  c: Int,
  rails: List<LiveRail>,
  rowStates: MutableMap<String, LazyListState>,
  list: LazyListState,
  requests: Map<String, FocusRequester>,
) {
  // Example: r = 2 and c = 4 target rail 3, item 4; skipIfVisible is always false here.
  LiveTvUi.restoreScrollPosition(
                              rails = rails,
                              rowStates = rowStates,
                              columnState = list,
                              focusRequesters = requests,
                              railIndex = r + 1,
                              itemIndex = c,
                              skipIfVisible = false,
                          )
}
