package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Scrolls the Continue Watching rail back to its first item, unless a
 * restore of the remembered position was requested.
 */
@Composable
private fun RailRestoreEffect(
    restoreRequest: Boolean,
    isContinueWatching: Boolean,
    railState: LazyListState,
) {
    // Keyed only on restoreRequest, so isContinueWatching is read just when that flag changes.
    LaunchedEffect(restoreRequest) {
        // Only Continue Watching rails reset to item 0, and only when no restore was asked for.
        if (!restoreRequest && isContinueWatching) {
            railState.scrollToItem(0)
        }
    }
}
