// Stand-in for androidx.tv.material3 (tv-material is not served): Border and Glow, the focus decorations
// of a clickable Surface.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A border drawn around a Surface; [shape] left at its default takes the Surface's own shape. */
@Immutable
class Border(
    val border: BorderStroke,
    val inset: Dp = 0.dp,
    val shape: Shape = SurfaceShape,
) {
    companion object {
        @JvmStatic
        val None: Border = Border(BorderStroke(0.dp, Color.Transparent), inset = 0.dp, shape = RoundedCornerShape(0.dp))

        /** Marks "the shape of the Surface the border belongs to". */
        internal val SurfaceShape: Shape = RoundedCornerShape(0.dp)
    }
}

/** A coloured shadow drawn under a Surface. */
@Immutable
class Glow(
    val elevationColor: Color,
    val elevation: Dp,
) {
    companion object {
        @JvmStatic
        val None: Glow = Glow(elevationColor = Color.Transparent, elevation = 0.dp)
    }
}
