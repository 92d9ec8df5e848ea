package com.syteto.tv.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.O_2

private class OffsetGraphicsLambda(
    val maxOffset: Float,
    val progressState: State<Float>,
    val variant: Int,
) : Function1<GraphicsLayerScope, kotlin.Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        when (variant) {
            0 -> {
                (layer as O_2).a(progressState.value)
                // w runs from -maxOffset at progress 0 to 0 at 1; 0.25 with maxOffset 40 gives
                // -30.
                layer.w(-(1f - progressState.value) * maxOffset)
            }
            else -> {
                (layer as O_2).w(progressState.value * maxOffset)
            }
        }
    }
}
