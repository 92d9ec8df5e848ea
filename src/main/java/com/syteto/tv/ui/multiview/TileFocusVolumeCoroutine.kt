/*
 * Sets a tile player's volume to full only when the tile is focused and not muted, and to silent
 * in every other case.
 */
package com.syteto.tv.ui.multiview

import androidx.media3.exoplayer.ExoPlayer

internal class TileFocusVolumeCoroutine(
    private val player: ExoPlayer,
    private val isFocused: Boolean,
    private val tile: MultiViewTile,
) {
    fun start() {
        val f = if (isFocused && !tile.isMuted) 1.0f else 0.0f
        player.setVolume(f)
    }
}
