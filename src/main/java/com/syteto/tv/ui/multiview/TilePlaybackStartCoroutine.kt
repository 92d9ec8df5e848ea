package com.syteto.tv.ui.multiview

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.O0_2
import com.syteto.tv.data.AnalyticsReporter
import java.util.Collections

/**
 * Loads and starts the tile's stream on its player, or stops the player when the tile has no URL
 * and is marked Unavailable.
 */
internal class TilePlaybackStartCoroutine(
    private val tile: MultiViewTile,
    private val player: ExoPlayer,
) {
    fun start() {
        val c = tile.streamUrl
        // A blank URL never reaches the player. A blank URL with any status other than Unavailable
        // leaves the player untouched.
        if (c.isNotBlank()) {
            // Media item for the tile's stream, titled with the channel name.
            val clippingBuilder = X0.q_2()
            androidx.media3.common.b0_2()
            val liveBuilder = androidx.media3.common.u_2()
            val uri = Uri.parse(c)
            val metadataBuilder = androidx.media3.common.B_2()
            metadataBuilder.a = tile.channel.name
            val metadata = androidx.media3.common.C_2(metadataBuilder)
            val localConfiguration =
                if (uri != null) {
                    androidx.media3.common.w_2(uri, null, null, Collections.emptyList(), O0_2.of(), -9223372036854775807L)
                } else {
                    null
                }
            val mediaItem =
                androidx.media3.common.z_2(
                    "",
                    androidx.media3.common.t(clippingBuilder),
                    localConfiguration,
                    androidx.media3.common.v_2(liveBuilder),
                    metadata,
                    androidx.media3.common.x_2.a,
                )
            player.p(mediaItem)
            player.a0(true)
            player.R()
            // Logs only that the start was requested, not whether the stream actually plays.
            AnalyticsReporter.logLiveLoad("multiview_tile_start", success = true, detail = 1)
        } else if (tile.status == TilePlaybackState.Unavailable) {
            player.g0()
            player.a()
        }
    }
}
