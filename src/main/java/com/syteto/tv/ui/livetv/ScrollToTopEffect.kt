package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Clears the focused channel and scrolls the channel list back to its first item.
 */
suspend fun scrollToTop(
    channelListState: LazyListState,
    focusedChannelIndexDelegate: MutableState<Int?>,
) {
    // The focus is cleared before the scroll suspends, so it is already null meanwhile.
    focusedChannelIndexDelegate.value = null
    channelListState.scrollToItem(0)
}
