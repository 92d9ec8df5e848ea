/*
 * Renders one row of the live channels lazy list. It looks up the channel at the index, wraps the
 * row in a cached preview key handler built from the shared UI state and focus requesters, and
 * sends clicks to onPlayChannel. Only the first row carries channelsFirst.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import com.syteto.tv.data.LiveChannel
import tiles.channelItem

internal class LiveTvChannelsListItem(
    private val items: List<LiveChannel>,
    private val channelsFirst: androidx.compose.ui.focus.FocusRequester,
    private val uiDelegate: State<LiveTvUiState>,
    private val onPlayChannel: Function1<LiveChannel, Unit>,
    private val gamesFirst: androidx.compose.ui.focus.FocusRequester,
    private val field: androidx.compose.ui.focus.FocusRequester,
) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Dirty bits: 0x6 track the item scope, 0x30 the index.
        var dirty = changed
        if (dirty and 0x6 == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 0x4 else 0x2
        }
        if (dirty and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // The body runs unless the masked flags equal 0x92 and the composer is skipping. For
        // example, changed 0x80 with scope and index unchanged gives dirty 0x92 and skips, while
        // changed 0 gives 0x12 and always runs.
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            val ch = items[index]
            // Only index 0 receives channelsFirst, so that requester is attached to the first
            // channel row alone.
            val focus = if (index == 0) channelsFirst else null

            // The key handler is rebuilt only when the item scope or the UI state changes.
            val scopeChanged = (dirty and 0xe xor 6) > 4 && composer.changed(itemScope) || dirty and 0x6 == 4
            val kh =
                composer.cache(composer.changed(uiDelegate) or scopeChanged) {
                    LiveTvKeyHandler(itemScope, gamesFirst, field, uiDelegate)
                }
            channelItem(
                channel = ch,
                onClick = composer.cache(composer.changed(onPlayChannel) or composer.changed(ch)) { { onPlayChannel(ch) } },
                modifier = Modifier.onPreviewKeyEvent(kh), width = 210f, focusRequester = focus,
                composer = composer, changed = 0xC00,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
