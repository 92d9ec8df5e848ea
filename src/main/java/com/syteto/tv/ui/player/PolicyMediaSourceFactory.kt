/*
 * Wraps another MediaSource.Factory and delegates everything else to it. Each created source first
 * resets the shared session state under its lock, then is wrapped in a PolicyTimelineSource that
 * can install a live window.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource

class PolicyMediaSourceFactory(
    private val delegate: MediaSource.Factory,
    private val policy: PlaybackSessionState,
) : MediaSource.Factory by delegate {

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Every new source starts from a clean policy state.
        synchronized(policy) {
            // PolicyTimelineSource sets the window again only if the new timeline is an open-ended
            // live HLS playlist.
            policy.window = null
            policy.active = false
            policy.paused = false
            policy.ended = false
            policy.resumeTarget = null
            policy.freshSource = true
            policy.renderingStarted = false
            policy.bufferingReported = false
            policy.stallReported = false
            policy.lastSeekMs = null
        }
        return PolicyTimelineSource(delegate.createMediaSource(mediaItem), policy)
    }
}
