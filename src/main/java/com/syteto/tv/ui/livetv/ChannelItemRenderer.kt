/*
 * Renders one row of a lazy list of LiveCategory items by index. Each row gets a key-shortcut
 * handler and a click adapter, both remembered, plus a selected flag, and all of these go to
 * ContentState.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import com.syteto.tv.LambdaAdapter
import com.syteto.tv.data.LiveCategory

// ── List item composable ──────────────────────

class ChannelItemRenderer(
    private val items: List<LiveCategory>,
    private val nowPlayingFirstItem: FocusRequester,
    private val showLogo: Boolean,
    private val playable: Boolean,
    private val focused: Boolean,
    private val nowPlayingName: String,
    private val entry: Boolean,
    private val onSelect: (LiveCategory) -> Unit,
    private val allCandidates: FocusRequester,
    private val metadataKey: FocusRequester,
) {

    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so index must come from the same list the lazy list
        // was sized with.
        val item = items[index]
        // Only the first row carries the list's focus requester.
        val side = if (index == 0) Modifier.focusRequester(nowPlayingFirstItem) else Modifier
        // The handler is rebuilt only when index, showLogo, playable, focused or scope changes; a
        // new allCandidates or metadataKey alone keeps the old handler.
        val keyHandler = remember(index, showLogo, playable, focused, scope) {
            KeyShortcutLambda(index, showLogo, playable, focused, scope, allCandidates, metadataKey)
        }
        val modifier = side.onPreviewKeyEvent(keyHandler)
        // While entry is true no row is shown as selected, even when its id equals nowPlayingName.
        val selected = item.id == nowPlayingName && !entry
        // Keyed on onSelect and item so the adapter survives recomposition but follows a changed
        // item or callback.
        val onClick = remember(onSelect, item) {
            LambdaAdapter(onSelect, 11, item)
        }
        ContentState(item, selected, entry, onClick, showLogo, modifier)
    }
}
