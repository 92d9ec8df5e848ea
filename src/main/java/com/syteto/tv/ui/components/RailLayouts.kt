@file:JvmName("RailLayouts")

package com.syteto.tv.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalDimensions

/** Rail width provided to descendants; null when none is provided. */
val RailWidthLocal = staticCompositionLocalOf<Dp?> { null }

/**
 * Provides [content] with a bring-into-view spec built from [collapsedWidth] and [expandedWidth]
 * converted to pixels.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RailContainer(
    collapsedWidth: Dp = currentRailWidth(),
    expandedWidth: Dp = LocalDimensions.current.railWidth,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Keyed on density as well as both widths, so the pixel widths inside the policy are rebuilt
    // when density changes.
    val policy =
        remember(collapsedWidth, expandedWidth, density) {
            RailMeasurePolicy(
                with(density) { collapsedWidth.toPx() },
                with(density) { expandedWidth.toPx() },
            )
        }

    // Descendants that bring children into view use this policy in place of the default one.
    CompositionLocalProvider(LocalBringIntoViewSpec provides policy, content = content)
}

/**
 * Rail width from [RailWidthLocal], falling back to the theme's rail width when none is provided.
 */
@Composable
fun currentRailWidth(): Dp {
    val provided = RailWidthLocal.current
    // A null in RailWidthLocal means nobody provided a width, so the theme's rail width is used.
    val result = provided ?: LocalDimensions.current.railWidth
    return result
}

/**
 * Animates a reveal fraction toward [revealed] and applies it in a graphics layer, offset by a
 * width that depends on [focused].
 */
@Composable
fun Modifier.applyRailReveal(
    revealed: Boolean,
    focused: Boolean,
): Modifier {
    val reveal =
        animateFloatAsState(
            if (revealed) 1f else 0f,
            tween(durationMillis = 250, easing = RailRevealEasing),
            label = "railContentReveal",
        )
    // Example: focused at density 2, 154dp gives 308px; unfocused, 142dp gives 284px.
    val offsetPx = with(LocalDensity.current) { (if (focused) 154 else 142).dp.toPx() }
    val layerBlock: GraphicsLayerScope.() -> Unit =
        remember(reveal, offsetPx) {
            {
                alpha = reveal.value
                // At reveal 0.5 and 142dp, the content is shifted 71dp left at half alpha; at 1 it
                // sits in place and is fully opaque.
                translationX = -offsetPx * (1f - reveal.value)
            }
        }
    return graphicsLayer(layerBlock)
}
