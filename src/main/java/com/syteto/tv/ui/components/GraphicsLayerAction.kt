/*
 * Callback that sets a graphics layer's alpha from a fixed mode and alpha value.
 */
package com.syteto.tv.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAction(
    private val action: Int,
    private val alpha: Float,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val layer = p1 as GraphicsLayerScope
        // Modes 0 to 3 copy alpha as given. Any other mode dims the layer, so an alpha of 0.5
        // gives 1 - 0.5 × 0.6 = 0.7.
        when (action) {
            0, 1, 2, 3 -> layer.alpha = alpha
            else -> layer.alpha = 1.0f - (alpha.coerceIn(0.0f, 1.0f) * 0.6f)
        }
        return Unit
    }
}
