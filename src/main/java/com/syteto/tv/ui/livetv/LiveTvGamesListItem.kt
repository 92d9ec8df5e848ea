/*
 * Renders one card of the live games lazy list. It picks the event at the index, derives a
 * subtitle from its carriers, wraps the card in a cached preview key handler, and sends clicks to
 * onPlayEvent. Only the first card carries gamesFirst. The body is skipped when the change flags
 * and the composer allow it.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import com.syteto.tv.data.LiveEventCard
import tiles.gamesItem

internal class LiveTvGamesListItem(
    private val items: List<LiveEventCard>,
    private val gamesFirst: androidx.compose.ui.focus.FocusRequester,
    private val uiDelegate: State<LiveTvUiState>,
    private val onPlayEvent: (LiveEventCard) -> Unit,
    private val field: androidx.compose.ui.focus.FocusRequester,
    private val channelsFirst: androidx.compose.ui.focus.FocusRequester,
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
        // If changed already holds 0x92, both checks above are passed over and dirty stays 0x92,
        // so the card is skipped whenever the composer is skipping.
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            val event = items[index]
            // The subtitle is the first carrier's label, or null when carriers is null or empty.
            val subtitle =
                event.carriers
                    ?.firstOrNull()
                    ?.label
            // Only index 0 receives gamesFirst, so that requester is attached to the first game
            // card alone.
            val focus = if (index == 0) gamesFirst else null

            // The key handler is rebuilt only when the item scope or the UI state changes.
            val scopeChanged = (dirty and 0xe xor 6) > 4 && composer.changed(itemScope) || dirty and 0x6 == 4
            val kh =
                composer.cache(composer.changed(uiDelegate) or scopeChanged) {
                    // After the scope, the handler receives field, uiDelegate and channelsFirst,
                    // which is a different argument order from the channels list.
                    LiveTvKeyHandler(itemScope, field, uiDelegate, channelsFirst)
                }
            val modifier = Modifier.onPreviewKeyEvent(kh)
            gamesItem(
                event = event,
                subtitle = subtitle,
                onClick = composer.cache(composer.changed(onPlayEvent) or composer.changedInstance(event)) { { onPlayEvent(event) } },
                modifier = modifier,
                width = 300f,
                focusRequester = focus,
                composer = composer,
                changed = 0x6000,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
