// O2 stand-in for R8's merged helper `tracks.SubtitleTrackFinder`, named here by what it holds: the frame-rate match its caller uses.
package tracks

import com.syteto.tv.ui.player.FrameRateMatch
import kotlin.math.abs
import kotlin.math.roundToInt

object FrameRateMatcher {
    /**
     * How [contentFps] plays on a display at [displayRefreshHz]: the whole number of refreshes per
     * frame and how far the display is off that cadence; smooth when it is within 0.01 Hz (so 24
     * fps on 23.976 Hz is not). Null without a content rate or a usable display rate.
     */
    fun find(contentFps: Float?, displayRefreshHz: Float): FrameRateMatch? {
        if (contentFps == null || contentFps <= 0f || displayRefreshHz <= 0f) return null
        val multiplier = (displayRefreshHz / contentFps).roundToInt()
        if (multiplier < 1) return FrameRateMatch(contentFps, displayRefreshHz, 0, displayRefreshHz, false)
        val error = abs(displayRefreshHz - contentFps * multiplier)
        return FrameRateMatch(contentFps, displayRefreshHz, multiplier, error, error <= 0.01f)
    }
}
