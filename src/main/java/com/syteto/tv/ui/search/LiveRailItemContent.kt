package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.focus.C_2
import cards.SectionComponents
import com.syteto.tv.data.GameItem
import com.syteto.tv.ui.livetv.LiveTvClickAction

/**
 * One card of the live-events rail. The first card takes [railFocus].
 */
class LiveRailItemContent(
    private val items: List<GameItem>,
    private val onPlayLiveEvent: (GameItem) -> Unit,
    private val railFocus: C_2,
) : (c_2, Int, n_2, Int) -> Unit {
    override fun invoke(scope: c_2, index: Int, composer: n_2, changed: Int) {
        var dirty: Int
        // Scope change is recorded only when the caller left it undecided; the index follows
        // below.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as u_2).g(scope)) 4 else 2)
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
            val item = items[index]
            impl.Y(-894605938)
            // Only the first carrier's name is shown. It is null when there are no carriers.
            val carrierName = item.carriers?.firstOrNull()?.name
            impl.Y(1218074087)
            val invalid = impl.g(onPlayLiveEvent) or impl.i(item)
            var onClick = impl.M()
            // The click action is rebuilt only when the callback or item changes, so the card
            // keeps a stable lambda.
            if (invalid || onClick == m_2.a) {
                onClick = LiveTvClickAction(onPlayLiveEvent, item, 1)
                impl.j0(onClick)
            }
            impl.p(false)
            // Only index 0 receives railFocus, so a single card is the focus target.
            SectionComponents.LiveEventCard(
                item,
                carrierName,
                onClick as () -> Unit,
                null,
                300,
                if (index == 0) railFocus else null,
                impl,
                24576,
                8,
            )
            impl.p(false)
        } else {
            impl.S()
        }
    }
}
