/*
 * Draws one live-event card at an index, using the same change-bit check as the channel rail. When
 * the scope or index may have changed, it reads the event and takes its first carrier. It then
 * remembers a click action bound to the event and passes both to SectionComponents.LiveEventCard
 * at a fixed width of 300. Otherwise it skips to the group's end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import cards.SectionComponents
import com.syteto.tv.data.LiveEventCard as GameItem
import com.syteto.tv.ui.livetv.LiveTvClickAction

/**
 * One card of the live-events rail. The first card takes [railFocus].
 */
class LiveRailItemContent(
    private val items: List<GameItem>,
    private val onPlayLiveEvent: (GameItem) -> Unit,
    private val railFocus: FocusRequester,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
        }
        val shouldRun = (dirty and 147) != 146
        val forceFlag = dirty and 1
        val impl = composer as Composer
        if (impl.shouldExecute(shouldRun, forceFlag)) {
            val item = items[index]
            impl.startReplaceGroup(-894605938)
            // This is null when carriers is null or empty, and the card then gets null for the
            // carrier name.
            val carrierName = item.carriers?.firstOrNull()
            impl.startReplaceGroup(1218074087)
            // The action is rebuilt when the callback or the event changes, or on first
            // composition when the slot holds Composer.Empty. Otherwise the stored action is
            // reused.
            val invalid = impl.changed(onPlayLiveEvent) or impl.changedInstance(item)
            var onClick = impl.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = LiveTvClickAction(onPlayLiveEvent, item, 1)
                impl.updateRememberedValue(onClick)
            }
            impl.endReplaceGroup()
            // Only index 0 gets railFocus, so at most one card of this rail holds the requester.
            SectionComponents.LiveEventCard(
                item,
                carrierName,
                onClick as () -> Unit,
                null,
                300f,
                if (index == 0) railFocus else null,
                impl,
                24576,
                8,
            )
            impl.endReplaceGroup()
        } else {
            impl.skipToGroupEnd()
        }
    }
}
