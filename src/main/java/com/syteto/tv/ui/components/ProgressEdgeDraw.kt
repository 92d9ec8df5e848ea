/*
 * Draws a lazy list and then shapes its edges. Once the list has scrolled, DstIn rectangles mask
 * the content itself. The leading band is erased and then fades back in, and the trailing 15
 * percent fades out while more items follow. Before any scroll, a gradient of color is painted
 * over the trailing 15 percent instead.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ProgressEdgeDraw(
    private val listState: LazyListState,
    private val progress: Dp,
    private val color: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            drawContent()
            val edge = ScrollDefaults.itemSize.dp
            val canScrollBack = listState.canScrollBackward
            // The fraction is a constant 0.15, so on a 1000 px wide list the trailing band is 150
            // px.
            val trailingWidth = size.width * 0.15f.coerceIn(0.0f, 1.0f)
            val canScrollForward = listState.canScrollForward
            // While the list can scroll back, both edges are masked out of the drawn content.
            if (canScrollBack) {
                // The erased band reaches coerced progress minus itemSize, floored at zero; the
                // ramp ends at coerced progress.
                val fadeStart = (ScrollDefaults.coerceOffset(progress.value).dp - edge).coerceAtLeast(0.dp).toPx()
                val previewSize = ScrollDefaults.coerceOffset(progress.value).dp.toPx()
                if (fadeStart > 0f) {
                    // With DstIn, existing pixels keep only the source alpha, so a transparent
                    // rectangle erases the content beneath it.
                    drawRect(
                        color = Color.Transparent,
                        size = Size(fadeStart, size.height),
                        blendMode = BlendMode.DstIn,
                    )
                }
                if (previewSize > fadeStart) {
                    // The transparent-to-black ramp makes content fade in from fadeStart to
                    // previewSize.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            0.0f to Color.Transparent,
                            1f to Color.Black,
                            startX = fadeStart,
                            endX = previewSize,
                        ),
                        topLeft = Offset(fadeStart, 0f),
                        size = Size(previewSize - fadeStart, size.height),
                        blendMode = BlendMode.DstIn,
                    )
                }
                if (canScrollForward && trailingWidth > 0f) {
                    val trailingStart = size.width - trailingWidth
                    // Black-to-transparent here fades content out toward the right edge.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            0.0f to Color.Black,
                            1f to Color.Transparent,
                            startX = trailingStart,
                            endX = size.width,
                        ),
                        topLeft = Offset(trailingStart, 0f),
                        size = Size(trailingWidth, size.height),
                        blendMode = BlendMode.DstIn,
                    )
                }
            } else if (canScrollForward && trailingWidth > 0f) {
                // Before the list scrolls, the trailing edge is covered with color instead of
                // masked.
                val trailingStart = size.width - trailingWidth
                drawRect(
                    brush = Brush.horizontalGradient(
                        0.0f to Color.Transparent,
                        1f to color,
                        startX = trailingStart,
                        endX = size.width,
                    ),
                    topLeft = Offset(trailingStart, 0f),
                    size = Size(trailingWidth, size.height),
                )
            }
        }
    }
}
