/*
 * Restores the scroll position at row 0 and tile 0 with the flag false, unlike scrollToFocus,
 * which passes the remembered row and tile.
 */
package com.syteto.tv.ui.livetv

suspend fun railRestore(rails: List<LiveRail>, rowStates: MutableMap<String, androidx.compose.foundation.lazy.LazyListState>, list: androidx.compose.foundation.lazy.LazyListState, requests: Map<String, androidx.compose.ui.focus.FocusRequester>) {
    LiveTvUi.restoreScrollPosition(rails, rowStates, list, requests, 0, 0, false)
}
