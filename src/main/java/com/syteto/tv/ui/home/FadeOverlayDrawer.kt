/*
 * Draws two gradient scrims in the given color over a Box's content: a vertical one that is
 * strongest at the top, and a horizontal one that is light on the left, clear through the middle
 * and solid at the right edge.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
private fun HomeTextScrim(
    modifier: Modifier = Modifier,
    color: Color,
) {
    Box(
        modifier = modifier.drawWithContent {
        // The content is drawn first, so both gradients are painted on top of it.
        drawContent()
        // The top is at 0.94 alpha, and the gradient is fully transparent from 75% of the height
        // downward.
        drawRect(
            brush = Brush.verticalGradient(
                colorStops = arrayOf(
                    0.00f to color.copy(alpha = 0.94f),
                    0.28f to color.copy(alpha = 0.70f),
                    0.55f to color.copy(alpha = 0.18f),
                    0.75f to Color.Transparent,
                ),
            ),
        )
        // The left edge is at half strength, clear between 14% and 38% of the width, and then
        // rises to the full color at the right edge.
        drawRect(
            brush = Brush.horizontalGradient(
                colorStops = arrayOf(
                    0.00f to color.copy(alpha = 0.50f),
                    0.14f to Color.Transparent,
                    0.38f to Color.Transparent,
                    0.62f to color.copy(alpha = 0.72f),
                    0.80f to color.copy(alpha = 0.95f),
                    1.00f to color,
                ),
            ),
        )
    },
    )
}
