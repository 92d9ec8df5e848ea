/*
 * Maps a progress State onto graphics-layer changes: variant 0 fades in while sliding from
 * -maxOffset to 0, and other variants move down by progress times maxOffset.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class OffsetGraphicsLambda(
    val maxOffset: Float,
    val progressState: State<Float>,
    val variant: Int,
) : Function1<GraphicsLayerScope, kotlin.Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        when (variant) {
            0 -> {
                layer.alpha = progressState.value
                // For example, progress 0.25 with maxOffset 40 gives translationY -30.
                layer.translationY = -(1f - progressState.value) * maxOffset
            }
            else -> {
                layer.translationY = progressState.value * maxOffset
            }
        }
    }
}
