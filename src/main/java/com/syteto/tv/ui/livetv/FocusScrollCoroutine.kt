package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos

internal suspend fun FocusScrollCoroutine(
    state: LiveTvState2,
    visibleIds: List<String>,
    listState: LazyListState,
) {
    // Without a pending program selection there is nothing to scroll to.
    val wantedChannelId = state.selectedProgramId.value ?: return
    // A pending program whose channel is no longer selected is dropped.
    if (state.selectedChannelId.value != wantedChannelId) {
        state.selectedProgramId.value = null
        return
    }
    // A missing id gives -1. For example, with ids [a, b, c] and b wanted, the index is 1.
    val index = visibleIds.indexOf(wantedChannelId)
    // This also returns, leaving the request pending, when the computed index reaches the list
    // size. With [a, b, c] and c wanted, the index is 2.
    if (index < 0 || index >= visibleIds.size) return

    listState.scrollToItem(index)
    // Wait two frames so the scrolled-to row is composed before focusing it.
    withFrameNanos { }
    withFrameNanos { }

    // The selection is read again because it can change during the frames awaited above.
    val shouldFocusChannel = state.selectedChannelId.value == wantedChannelId
        || state.selectedChannelId.value == null
    if (shouldFocusChannel) {
        state.cache[visibleIds[index]]?.requestFocus()
    }
    // The request is cleared after one attempt, whether or not focus was requested.
    state.selectedProgramId.value = null
}
