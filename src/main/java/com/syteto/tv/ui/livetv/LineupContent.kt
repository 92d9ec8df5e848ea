/*
 * Produces the body of a lazy list, with one LiveChannelRow per channel keyed by channel id. Each
 * row gets a FocusRequester cached in rowRequesters under its id, so callers holding the map can
 * focus a row by id. When a row gains focus, its id goes into focusedKey, the owner is told
 * through onFocused, and the list scrolls to that row. Pressing Up on the first row sends focus to
 * listFocusRequester.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import com.syteto.tv.data.LiveChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the channel list: one row per channel, keyed by channel id.
 */
internal fun lineupContent(
    channels: List<LiveChannel>,
    nowMillis: Long,
    vm: LiveTvViewModel,
    rowRequesters: MutableMap<String, FocusRequester>,
    listFocusRequester: FocusRequester,
    scope: CoroutineScope,
    listState: LazyListState,
    onPlay: (LiveChannel) -> Unit,
    onFocused: (Int, LiveChannel) -> Unit,
    focusedKey: MutableState<String?>,
): LazyListScope.() -> Unit = {
    items(channels, key = { it.id }) { channel ->
        val index = channels.indexOf(channel)
        // getOrPut gives each id one requester that lasts across recompositions; entries are only
        // added here, never removed.
        val requester = rowRequesters.getOrPut(channel.id) { FocusRequester() }
        LiveChannelRow(
            channel = channel,
            nowMillis = nowMillis,
            vm = vm,
            isFocused = focusedKey.value == channel.id,
            modifier = Modifier
                .focusRequester(requester)
                .onFocusChanged { state ->
                    if (state.isFocused) {
                        // focusedKey drives the isFocused flag passed to every row, so only the
                        // row whose id matches draws as focused.
                        focusedKey.value = channel.id
                        // index comes from channels.indexOf(channel), so the third channel reports
                        // 2, and the same number is used for the scroll below.
                        onFocused(index, channel)
                        // animateScrollToItem suspends, so it runs in the caller's scope; it moves
                        // the focused row to the top of the viewport.
                        scope.launch { listState.animateScrollToItem(index) }
                    }
                }
                .onPreviewKeyEvent { event ->
                    // Moving up from the first row hands focus back to the list's owner.
                    if (index == 0 && event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp) {
                        // Returning true consumes the key, so the default focus search does not
                        // also move focus.
                        listFocusRequester.requestFocus()
                        true
                    } else {
                        // Up on any other row, and every other key, falls through to normal focus
                        // traversal.
                        false
                    }
                },
            onClick = { onPlay(channel) },
        )
    }
}
