/*
 * Loads a tile's stream URL into its ExoPlayer as a media item titled with the channel name,
 * starts playback and reports the load to analytics. A blank URL only stops and clears the player
 * when the tile is Unavailable.
 */
package com.syteto.tv.ui.multiview

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.syteto.tv.data.AnalyticsReporter

internal class TilePlaybackStartCoroutine(
    private val tile: MultiViewTile,
    private val player: ExoPlayer,
) {
    fun start() {
        val c = tile.streamUrl
        if (c.isNotBlank()) {
            // Media item for the tile's stream, titled with the channel name.
            val clippingBuilder = MediaItem.ClippingConfiguration.Builder()
            MediaItem.RequestMetadata.Builder()
            val liveBuilder = MediaItem.LiveConfiguration.Builder()
            val uri = Uri.parse(c)
            val metadataBuilder = MediaMetadata.Builder()
            metadataBuilder.setTitle(tile.channel.name)
            val metadata = metadataBuilder.build()
            val localConfiguration =
                if (uri != null) {
                    uri
                } else {
                    null
                }
            val mediaItem =
                MediaItem.Builder().setMediaId(
                    "",
                ).setClippingConfiguration(clippingBuilder.build()
                ).setUri(localConfiguration
                ).setLiveConfiguration(liveBuilder.build()
                ).setMediaMetadata(metadata
                ).setRequestMetadata(MediaItem.RequestMetadata.EMPTY
                ).build()
            // Play-when-ready is set before prepare, so playback starts as soon as the player has
            // buffered enough.
            player.setMediaItem(mediaItem)
            player.setPlayWhenReady(true)
            player.prepare()
            // This is logged once prepare is requested, not when playback actually begins.
            AnalyticsReporter.logLiveLoad("multiview_tile_start", success = true, channelCount = 1)
        } else if (tile.status == TilePlaybackState.Unavailable) {
            player.stop()
            player.clearMediaItems()
        }
    }
}
