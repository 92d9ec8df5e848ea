/*
 * Draws a lazy list, then paints color over its edges: a solid block and a fade on the leading
 * side once the list has scrolled, and a fade on the trailing side while more items follow. The
 * leading width comes from progress through ScrollDefaults.coerceOffset. The trailing width is the
 * larger of offset minus ScrollDefaults.radius and the width fraction.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

class EdgeFadeDraw(
    private val listState: LazyListState,
    private val progress: Dp,
    private val color: Color,
    private val offset: Dp,
    private val fraction: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // Content is drawn first so every overlay lands on top of it.
            drawContent()
            val edge = ScrollDefaults.itemSize.dp
            // Leading edge: solid color, then a fade to transparent.
            if (listState.canScrollBackward) {
                // For example, if coerceOffset gives 40 and itemSize is 16, the solid block spans
                // 0 to 24 dp and the gradient 24 to 40 dp, converted to pixels.
                val fadeStart = (ScrollDefaults.coerceOffset(progress.value).dp - edge).coerceAtLeast(0.dp).toPx()
                val innerRadius = ScrollDefaults.coerceOffset(progress.value).dp.toPx()
                if (fadeStart > 0f) {
                    drawRect(
                        color = color,
                        size = Size(fadeStart, size.height),
                    )
                }
                if (innerRadius > fadeStart) {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            0.0f to color,
                            1f to Color.Transparent,
                            startX = fadeStart,
                            endX = innerRadius,
                        ),
                        topLeft = Offset(fadeStart, 0f),
                        size = Size(innerRadius - fadeStart, size.height),
                    )
                }
            }
            // Trailing edge: at least the peek width, or the given fraction of the width.
            val peekSize = ScrollDefaults.radius.dp
            val previewEnd = (offset - peekSize).coerceAtLeast(0.dp).toPx()
            // Fraction is clamped to 0 to 1, so the band never exceeds the width; for example,
            // width 1000 px, fraction 0.1 and previewEnd 150 px give a 150 px band.
            val previewSize = max(previewEnd, size.width * fraction.coerceIn(0.0f, 1.0f))
            if (previewSize > 0f && listState.canScrollForward) {
                val fadeStart = size.width - previewSize
                // Ramps from transparent to 85 percent of the color's alpha at 65 percent of the
                // way across, and reaches full color at the right edge.
                drawRect(
                    brush = Brush.horizontalGradient(
                        0.0f to Color.Transparent,
                        0.65f to color.copy(alpha = color.alpha * 0.85f),
                        1f to color,
                        startX = fadeStart,
                        endX = size.width,
                    ),
                    topLeft = Offset(fadeStart, 0f),
                    size = Size(previewSize, size.height),
                )
            }
        }
    }
}
