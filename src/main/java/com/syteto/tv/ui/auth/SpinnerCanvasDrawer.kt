package com.syteto.tv.ui.auth

import B.f_2
import B.j_2
import androidx.compose.animation.core.D_2

// Canvas draw block of the busy indicator: a round-capped stroke sized by the animated value.
class SpinnerCanvasDrawer(
    val color: Long,
    val progress: D_2,
) : (f_2) -> Unit {
    override fun invoke(drawScope: f_2) {
        // The animated value may be any Number. It is converted to Float here before it is used as
        // the scale.
        val scale = (progress.m.value as Number).toFloat()
        val stroke = j_2(drawScope.t(4), 0.0f, 1, 0, 26)
        f_2.u(drawScope, color, scale, stroke)
    }
}
