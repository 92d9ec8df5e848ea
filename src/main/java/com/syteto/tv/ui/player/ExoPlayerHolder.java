/*
 * Wraps a single ExoPlayer in a final field so it can be passed around as one reference.
 */
package com.syteto.tv.ui.player;

import androidx.media3.exoplayer.ExoPlayer;

public final class ExoPlayerHolder {
    public final ExoPlayer player;

    public ExoPlayerHolder(ExoPlayer player) {
        this.player = player;
    }
}
