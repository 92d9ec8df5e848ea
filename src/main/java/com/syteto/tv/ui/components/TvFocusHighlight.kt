package com.syteto.tv.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * The focus highlight of a TV control: while [focused] it grows to [scale] and lifts by
 * [elevationDp] over [shape]; unfocused it is back at its own size, flat.
 */
@Composable
fun Modifier.tvFocusHighlight(focused: Boolean, scale: Float, elevationDp: Int, shape: Shape): Modifier {
    val current by animateFloatAsState(if (focused) scale else 1f, label = "tvFocusHighlight")
    return graphicsLayer {
        scaleX = current
        scaleY = current
        shadowElevation = if (focused) elevationDp.dp.toPx() else 0f
        this.shape = shape
    }
}

/**
 * The focus highlight of a card's button (the player's cam-only card): while [focused] it grows
 * to [scale] and wears a [borderWidth] ring of the accent over [shape].
 */
@Composable
fun Modifier.focusHighlight(focused: Boolean, scale: Float, borderWidth: Dp, shape: Shape): Modifier =
    tvFocusHighlight(focused, scale, 0, shape)
        .border(if (focused) borderWidth else 0.dp, if (focused) LocalAppColors.current.accent else Color.Transparent, shape)
