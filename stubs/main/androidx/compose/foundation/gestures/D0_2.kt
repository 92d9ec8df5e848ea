// O2 stand-in for R8's merged `androidx.compose.foundation.gestures.D0_2`: `u` is
// Brush.verticalGradient(vararg colorStops). Java callers (ui/player PlayerFadeDefaults) cannot box a
// Color, so their stops carry packed colours (Color.value as a Long); `copyAlpha` is the inlined
// Color.copy(alpha) they apply to one (graphics.s.c).
package androidx.compose.foundation.gestures

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object D0_2 {
    /** Brush.verticalGradient(*colorStops), each stop (fraction, packed colour) */
    @JvmStatic
    fun u(stops: Array<Pair<Float, Long>>): Brush =
        Brush.verticalGradient(*Array(stops.size) { stops[it].first to Color(stops[it].second.toULong()) })

    /** Color(color).copy(alpha = alpha), packed */
    @JvmStatic
    fun copyAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
