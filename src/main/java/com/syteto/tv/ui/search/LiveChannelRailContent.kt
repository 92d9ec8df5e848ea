/*
 * Draws one live-channel tile at an index. It works out from the caller's change bits and the
 * composer whether the scope or index changed, and skips when neither did. Otherwise it remembers
 * a click action for the channel and passes it, the card width and an optional focus requester to
 * SectionComponents.LiveChannelCard. The remembered action survives recomposition until the
 * callback or the channel changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import cards.SectionComponents
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.ui.livetv.DataConsumerAction

/**
 * One tile of the live-channel rail. The first tile takes [railFocus] when there
 * are no live games above it.
 */
class LiveChannelRailContent(
    private val items: List<LiveChannel>,
    private val onPlayLiveChannel: (LiveChannel) -> Unit,
    private val liveCardW: Float,
    private val state: SearchUiState,
    private val railFocus: FocusRequester,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        // Bits 6 say whether the caller already knows the scope's state. When they are zero, the
        // composer is asked, giving 4 for changed or 2 for same.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as Composer).changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
        }
        // Skips only when dirty has 2, 16 and 128 set and bit 1 clear. With changed 0 and nothing
        // new, dirty is 18, and 18 and 147 is 18, so the body still runs.
        val shouldRun = (dirty and 147) != 146
        val forceFlag = dirty and 1
        val impl = composer as Composer
        if (impl.shouldExecute(shouldRun, forceFlag)) {
            val ch = items[index]
            // This outer group must be closed by the endReplaceGroup after the card call.
            impl.startReplaceGroup(-893144536)
            impl.startReplaceGroup(1218118407)
            val invalid = impl.changed(onPlayLiveChannel) or impl.changed(ch)
            var playClick = impl.rememberedValue()
            if (invalid || playClick == Composer.Empty) {
                playClick = DataConsumerAction(onPlayLiveChannel, ch, 1)
                impl.updateRememberedValue(playClick)
            }
            impl.endReplaceGroup()
            SectionComponents.LiveChannelCard(
                ch,
                playClick as () -> Unit,
                null,
                liveCardW,
                if (index == 0 && state.liveGames.isEmpty()) railFocus else null,
                impl,
                0,
                4,
            )
            impl.endReplaceGroup()
        } else {
            impl.skipToGroupEnd()
        }
    }
}
