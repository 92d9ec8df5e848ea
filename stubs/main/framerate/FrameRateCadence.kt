// O2 stand-in for R8's merged helper `framerate.SubtitleTrackFinder`, named here by what it holds: the
// frame-rate cadence members PlayerStateHolder's refresh-rate switch calls.
package framerate

import kotlin.math.abs
import kotlin.math.roundToInt

object FrameRateCadence {
    /** How a display rate carries a content rate: [multiplier] refreshes a frame, off by [errorHz]; [smooth] when every frame gets the same count. */
    class RateMatch(val multiplier: Int, val errorHz: Float, val smooth: Boolean)

    private val standardRates = floatArrayOf(23.976f, 24f, 25f, 29.97f, 30f, 47.952f, 48f, 50f, 59.94f, 60f)

    /** [fps] snapped to the standard film and video rate it stands for (23.976 for 23.98), null when it is no rate. */
    fun normalizeFps(fps: Float): Float? {
        if (!fps.isFinite() || fps <= 0f) return null
        return standardRates.firstOrNull { abs(it - fps) <= 0.05f } ?: fps
    }

    /** How [display] carries [content] frames, null when either is no rate. */
    fun matchRate(content: Float, display: Float): RateMatch? {
        if (!content.isFinite() || !display.isFinite() || content <= 0f || display <= 0f) return null
        val multiplier = (display / content).roundToInt()
        if (multiplier < 1) return RateMatch(0, display, false)
        val error = abs(display - content * multiplier)
        return RateMatch(multiplier, error, error <= 0.05f)
    }

    /** The finite, positive rates of [rates], each once. */
    fun usableRates(rates: List<Float>): List<Float> =
        rates.filter { it.isFinite() && it > 0f }.distinctBy { (it * 1000).toInt() }

    /** The supported rate that carries [fps] smoothly with the fewest refreshes a frame, null when none does. */
    fun pickTargetRate(fps: Float, supported: List<Float>): Float? {
        val content = normalizeFps(fps) ?: return null
        return usableRates(supported)
            .mapNotNull { rate -> matchRate(content, rate)?.takeIf { it.smooth }?.let { rate to it.multiplier } }
            .minByOrNull { it.second }?.first
    }
}
