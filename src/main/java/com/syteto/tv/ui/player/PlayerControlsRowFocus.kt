package com.syteto.tv.ui.player

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The graphics layer of the player's controls row (TransitionSpecLambda's last kind): the row stays
 * laid out, so it keeps its focus targets, and is drawn only while [shown].
 */
fun playerControlsRowFocus(shown: Boolean, layer: GraphicsLayerScope) {
    layer.alpha = if (shown) 1f else 0f
}
