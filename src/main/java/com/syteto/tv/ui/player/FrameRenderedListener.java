/*
 * Hands every media3 frame-metadata callback from one ExoPlayer to
 * PlayerScreenKt.handleVideoFrameMetadata. Each call combines the four per-frame values with
 * context captured when the listener is built.
 */
package com.syteto.tv.ui.player;

import android.media.MediaFormat;

import androidx.media3.exoplayer.ExoPlayer;

import com.syteto.tv.data.PlaybackItem;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards video frame metadata callbacks to the player screen.
 */
public final class FrameRenderedListener implements androidx.media3.exoplayer.video.VideoFrameMetadataListener {
    /**
     * The same AtomicBoolean is passed on every frame, so a change made during one call is seen by
     * the next.
     */
    public final AtomicBoolean $firstFrameFlag$inlined;
    public final ExoPlayer $player;
    public final PlayerScreenState $this_PlayerAndroidView;
    /**
     * Width and height are captured once. Any later size change can reach the handler only through
     * the per-frame format arguments.
     */
    public final int $videoWidth$inlined;
    public final int $videoHeight$inlined;
    public final PlayerScreenState $playerState$inlined;
    public final PlaybackItem $manifestSession$inlined;

    public FrameRenderedListener(AtomicBoolean firstFrameFlag, ExoPlayer player, PlayerScreenState state, int videoWidth,
            int videoHeight, PlayerScreenState playerState, PlaybackItem manifestSession) {
        this.$firstFrameFlag$inlined = firstFrameFlag;
        this.$player = player;
        this.$this_PlayerAndroidView = state;
        this.$videoWidth$inlined = videoWidth;
        this.$videoHeight$inlined = videoHeight;
        this.$playerState$inlined = playerState;
        this.$manifestSession$inlined = manifestSession;
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format,
            MediaFormat mediaFormat) {
        // The fixed fields come first and the four per-frame values last, matching the parameter
        // order of handleVideoFrameMetadata.
        PlayerScreenKt.handleVideoFrameMetadata($firstFrameFlag$inlined, this.$player, $this_PlayerAndroidView,
                $videoWidth$inlined, $videoHeight$inlined, $playerState$inlined, $manifestSession$inlined,
                presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
