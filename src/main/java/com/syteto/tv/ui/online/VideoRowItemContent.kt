/*
 * Draws one search-result row in the lazy list. It takes the row of up to four videos at the given
 * index and renders it with AppUtils.renderTileRow, passing onPlayVideo through. First it fills in
 * the changed bits for the item scope and the index, then lets the composer run or skip the body.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.syteto.tv.data.YoutubeVideo
import app.util3.AppUtils

class VideoRowItemContent(
    private val items: List<*>,
    private val onPlayVideo: (Any, Any) -> Any
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed1 = changed
        // The composer is asked only when the caller left a parameter's bits at zero. The item
        // scope gets 4 if changed or 2 if not; the index gets 32 or 16.
        if ((changed1 and 6) == 0) {
            changed1 = changed1 or if ((composer as Composer).changed(item)) 4 else 2
        }
        if ((changed1 and 48) == 0) {
            changed1 = changed1 or if ((composer as Composer).changed(index)) 32 else 16
        }
        val composerImpl = composer as Composer
        // Skips the row when neither the item scope nor the index changed.
        if (composerImpl.shouldExecute((changed1 and 0x93) != 146, changed1 and 1)) {
            // The index comes from the lazy list's item count, which is the number of rows, so it
            // stays within items.
            val rowVideos = (items[index] as List<YoutubeVideo>)
            // The group key must be paired with the endReplaceGroup below on every run of this
            // branch.
            composerImpl.startReplaceGroup(999941717)
            AppUtils.renderTileRow(rowVideos, onPlayVideo, composerImpl, 0)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
