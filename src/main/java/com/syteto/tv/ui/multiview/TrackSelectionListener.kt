/*
 * Chooses an audio track with TrackSelectionHelper from the session language and applies it as an
 * override each time the tracks change.
 */
package com.syteto.tv.ui.multiview

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.AuthSession
import com.syteto.tv.ui.player.TrackSelectionHelper

internal class TrackSelectionListener(
    private val player: ExoPlayer,
) : Player.Listener {
    override fun onTracksChanged(tracks: Tracks) {
        // Re-select the preferred audio language whenever the available tracks change.
        val best =
            TrackSelectionHelper.selectBestAudioTrack(
                tracks,
                AuthSession.language,
                null,
            )

        if (best != null) {
            val builder = player.trackSelectionParameters.buildUpon()
            // setOverrideForType replaces any earlier override for the same track type. When no
            // track is chosen, the parameters stay as they were.
            builder.setOverrideForType(best)
            player.trackSelectionParameters = builder.build()
        }
    }
}
