/*
 * Shows one video from items as a tile via renderChannelTile, picking it by the lazy-list index.
 * Clicking runs a handler that OnlineItemClickLambda builds from onPlayVideo, the video and the
 * fixed value 0. The handler is remembered in an inner replace group and rebuilt only when
 * onPlayVideo or the video changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util3.renderChannelTile
import com.syteto.tv.data.YoutubeVideo

class VideoItemContent(
    private val items: List<YoutubeVideo>,
    private val onPlayVideo: Function2<Any?, Any?, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Mark the item scope and index as changed unless the caller already knows their state
        var dirty = changed
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
            // An index outside items throws here, so the caller must pass an index below
            // items.size.
            val video = items[index]
            composer.startReplaceGroup(-1311981402)
            val modifier = r0_2.q(Modifier, 0.0f, 240, 1)
            composer.startReplaceGroup(1897342962)
            // The video is compared by equality, so a reloaded but equal video reuses the
            // remembered handler.
            val invalid = composer.changed(onPlayVideo) or composer.changed(video)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = OnlineItemClickLambda(onPlayVideo, video, 0)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            // Ending the inner group before rendering keeps it balanced; the outer group stays
            // open until the tile is drawn.
            composer.endReplaceGroup()
            renderChannelTile(
                video = video,
                modifier = modifier,
                onClick = onClickAction,
                composer,
                48
            )
            composer.endReplaceGroup()
        } else {
            // When shouldExecute reports no change, the tile emitted last time is reused.
            composer.skipToGroupEnd()
        }
    }
}
