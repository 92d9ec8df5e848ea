// Why the multi-view allows the tile count it does (StreamCapacity.reason); the tree's subclasses
// are ui/multiview's UnlockedState, DeviceLimitedState, NoSourcesState, SourceLimitedState and
// SingleConnectionLineState. Written from their callers: the refused add and the tile-count
// picker show [message].
package capacity

import com.syteto.tv.ui.multiview.DeviceLimitedState
import com.syteto.tv.ui.multiview.NoSourcesState
import com.syteto.tv.ui.multiview.SingleConnectionLineState
import com.syteto.tv.ui.multiview.SourceLimitedState
import com.syteto.tv.ui.multiview.UnlockedState

abstract class CapacityReason {
    /** The notice shown for this reason. */
    val message: String
        get() = when (this) {
            is UnlockedState -> "Multiview is unlocked: up to ${tiles} live tiles."
            is DeviceLimitedState -> "This device can play ${tiles} live ${if (tiles == 1) "tile" else "tiles"} at a time."
            is NoSourcesState -> "Add an IPTV line or a debrid/torrent source to unlock multiview."
            is SourceLimitedState -> if (slots <= 1) {
                "Your sources allow 1 live stream at a time. Add another IPTV line or a debrid/torrent source to unlock multiview."
            } else {
                "Your sources allow ${slots} live streams at a time."
            }
            is SingleConnectionLineState -> "Your IPTV line allows 1 connection. Add another IPTV line or a debrid/torrent source to unlock multiview."
            else -> "Multiview isn't available on your sources."
        }
}
