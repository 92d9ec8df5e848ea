package com.syteto.tv.ui.multiview

import androidx.media3.common.L_2
import androidx.media3.common.a0_2
import androidx.media3.exoplayer.B_2
import com.syteto.tv.data.AuthSession
import com.syteto.tv.ui.player.TrackSelectionHelper

internal class TrackSelectionListener(
    private val player: B_2,
) : L_2 {
    /**
     * The language is read from AuthSession on each callback, so a changed language applies on the
     * next tracks change.
     */
    override fun q(tracks: a0_2) {
        // Re-select the preferred audio language whenever the available tracks change.
        val best =
            TrackSelectionHelper.selectBestAudioTrack(
                tracks,
                AuthSession.language,
                null,
            )

        // When nothing matches, the player's track parameters stay as they are.
        if (best != null) {
            val builder = T0.j_2(player.L())
            builder.d(best)
            player.c0(T0.k_2(builder))
        }
    }
}
