// O2 stand-in for R8's merged `androidx.compose.foundation.s` (Background, Border, Canvas and Image
// facades): each member is the public foundation call it stands for; colours come as packed Color
// values (Long) and widths as dp values (numbers), as compiled callers pass them.
package androidx.compose.foundation

import androidx.compose.foundation.Canvas as FoundationCanvas
import androidx.compose.foundation.Image as FoundationImage
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import composebridge.ComposeBridge

object s {
    /** modifier.background(color, shape) */
    @JvmStatic
    fun g(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** modifier.background(brush, shape); bit 2 of [mask] leaves the shape at RectangleShape. */
    @JvmStatic
    fun f(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
        modifier.background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape)

    /** modifier.border(width.dp, color, shape) */
    @JvmStatic
    fun i(modifier: Modifier, width: Number, color: Long, shape: Shape): Modifier =
        modifier.border(Dp(width.toFloat()), Color(color.toULong()), shape)

    /** BorderStroke(width.dp, color) */
    @JvmStatic
    fun a(width: Number, color: Long): BorderStroke = BorderStroke(Dp(width.toFloat()), Color(color.toULong()))

    /** Canvas(modifier, onDraw) */
    @JvmStatic
    fun b(modifier: Modifier, onDraw: (DrawScope) -> Unit, composer: Composer, changed: Int) {
        ComposeBridge.run(composer, 0) { FoundationCanvas(modifier, onDraw) }
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); mask bit 3 defaults alignment. */
    @JvmStatic
    fun c(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier,
        alignment: Alignment?,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) {
        ComposeBridge.run(composer, 0) {
            FoundationImage(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = if (mask and 8 != 0 || alignment == null) Alignment.Center else alignment,
                contentScale = contentScale,
                alpha = if (mask and 32 != 0) 1f else alpha,
                colorFilter = colorFilter,
            )
        }
    }
}
