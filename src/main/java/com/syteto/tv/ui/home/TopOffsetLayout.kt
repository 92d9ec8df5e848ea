/*
 * Builds a layout lambda whose reported height leaves off the bottom topOffset of the measured
 * content, while the width and the placement stay unchanged.
 */
package com.syteto.tv.ui.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

// Measures the content and reports a height reduced by topOffset (never below zero).
internal fun TopOffsetLayout(topOffset: Dp): MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        val offsetPx = topOffset
            .roundToPx()
            .coerceAtMost(placeable.height)
        layout(
            width = placeable.width,
            height = placeable.height - offsetPx,
        ) {
            // The content is placed at the origin, so the reduction comes off the bottom. For
            // example, 300 px of content with a 40 px offset reports 260 px, and its last 40 px
            // draw past those bounds.
            placeable.place(0, 0)
        }
    }
