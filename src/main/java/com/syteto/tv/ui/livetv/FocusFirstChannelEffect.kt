package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import kotlinx.coroutines.CoroutineScope

/**
 * Focuses the first channel after one frame when the channel pane has focus and no channel is
 * selected.
 */
suspend fun CoroutineScope.focusFirstChannelEffect(
    displayedChannels: List<LiveChannel>,
    pageFocus: LiveTvState2,
    channelPaneHasFocusDelegate: MutableState<Boolean>,
    firstChannelFocus: FocusRequester,
) {
    // With no channels there is nothing to focus, and the frame wait is skipped too.
    if (displayedChannels.isEmpty()) return
    if (!channelPaneHasFocusDelegate.value || pageFocus.selectedChannelId.value != null) return
    // The focus and selection checks run before this frame wait and are not repeated after it.
    withFrameNanos { }
    try {
        firstChannelFocus.requestFocus()
    } catch (_: Throwable) {
        // A failed focus request is ignored.
    }
}
