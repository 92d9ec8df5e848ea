package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import com.syteto.tv.data.YoutubeVideo
import app.util3.AppUtils

class VideoRowItemContent(
    private val items: List<*>,
    private val onPlayVideo: (Any, Any) -> Any
) : (c_2, Int, n_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: c_2, index: Int, composer: n_2, changed: Int) {
        var changed1 = changed
        // Bits under 6 describe the item; when unset, 4 or 2 is added depending on g(item).
        if ((changed1 and 6) == 0) {
            changed1 = changed1 or if ((composer as u_2).g(item)) 4 else 2
        }
        // Bits under 48 describe the index; when unset, 32 or 16 is added depending on e(index).
        if ((changed1 and 48) == 0) {
            changed1 = changed1 or if ((composer as u_2).e(index)) 32 else 16
        }
        val composerImpl = composer as u_2
        // Skips the row when neither the item scope nor the index changed.
        if (composerImpl.P(changed1 and 1, (changed1 and 0x93) != 146)) {
            val rowVideos = (items[index] as List<YoutubeVideo>)
            // Y and p(false) surround the row; its number differs from the trending row's.
            composerImpl.Y(999941717)
            AppUtils.renderTileRow(rowVideos, onPlayVideo, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.S()
        }
    }
}
