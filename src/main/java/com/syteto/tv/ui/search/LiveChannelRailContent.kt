package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.focus.C_2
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
    private val railFocus: C_2,
) : (c_2, Int, n_2, Int) -> Unit {
    override fun invoke(scope: c_2, index: Int, composer: n_2, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            // Scope change is recorded only when the caller left it undecided; the index follows
            // below.
            dirty = (if ((composer as u_2).g(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if ((composer as u_2).e(index)) 32 else 16)
        }
        // The body is skipped only when both arguments are unchanged and no force bit is set.
        val shouldRun = (dirty and 147) != 146
        val forceFlag = dirty and 1
        val impl = composer as u_2
        if (impl.P(forceFlag, shouldRun)) {
            val ch = items[index]
            impl.Y(-893144536)
            impl.Y(1218118407)
            // The play action is rebuilt only when the callback or channel changes.
            val invalid = impl.g(onPlayLiveChannel) or impl.g(ch)
            var playClick = impl.M()
            if (invalid || playClick == m_2.a) {
                playClick = DataConsumerAction(onPlayLiveChannel, ch, 1)
                impl.j0(playClick)
            }
            impl.p(false)
            // The first tile takes focus only when there are no live games, so the games rail
            // keeps it otherwise.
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
            impl.p(false)
        } else {
            impl.S()
        }
    }
}
