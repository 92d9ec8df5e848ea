// O2 stand-in for R8's merged helper `playback.RollbackRules`: the final verdict on a non-seamless
// refresh-rate switch that PlayerStateHolder watched for 1.5 s.
package playback

import com.syteto.tv.ui.player.RollbackReason

object RollbackRules {
    /** Whether the switch from [previousRate] to [activeRate] (asked [targetFps]) stays: a playback error or lost audio rolls it back. */
    fun classify(previousRate: Float?, activeRate: Float?, targetFps: Float, playbackError: Boolean, audioLost: Boolean): RollbackReason = when {
        playbackError -> RollbackReason.PLAYBACK_ERROR
        audioLost -> RollbackReason.AUDIO_LOSS
        else -> RollbackReason.NONE
    }
}
