/*
 * Draws a small time-delta bubble inside a BoxWithConstraints, placed horizontally by a fraction
 * of the parent's width and clamped so it never overflows either edge. The text shows durationMs
 * minus the current position, with an explicit sign.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text
import app.theme.AppColors
import kotlin.math.abs

/**
 * Scrubbing indicator - an 88dp bubble centred at [thumbFraction] of the available width (kept
 * inside it), showing the signed delta between [durationMs] and the current position.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
internal class ScrubIndicator(val thumbFraction: Float, val durationMs: Long, val positionProvider: () -> Long, val style: AppColors) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val bubbleWidth = 88.dp
        // For example, with a 400dp parent, fraction 0.5 gives 200 - 44 = 156dp, fraction 0 clamps
        // -44 to 0, and fraction 1 clamps 356 to 312. The maxOf keeps the upper bound at least 0dp
        // when the parent is narrower than 88dp, since coerceIn throws when its minimum exceeds
        // its maximum.
        val offsetX = (scope.maxWidth * thumbFraction - bubbleWidth / 2)
            .coerceIn(0.dp, maxOf(scope.maxWidth - bubbleWidth, 0.dp))
        // The provider is called during composition, so the shown delta changes only when this
        // recomposes.
        val position = positionProvider()
        val delta = durationMs - position
        Box(
            modifier = Modifier
                .offset(x = offsetX, y = 0.dp)
                .width(bubbleWidth)
                .background(style.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The sign is taken from delta before abs, so formatTime gets the magnitude. For
            // example, 90000 and 30000 give "+" followed by formatTime(60000), and a zero delta
            // shows "+".
            Text(
                (if (delta >= 0L) "+" else "-") + formatTime(abs(delta)),
                modifier = Modifier.testTag("player_scrub_delta"),
                color = style.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
