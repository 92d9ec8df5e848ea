package com.syteto.tv.ui.components

/**
 * Tween spec: 150 ms with the overlay easing when [premiumAnimation] is set, otherwise 60 ms.
 */
object AnimationSpecs {
    @JvmStatic
    fun tweenSpec(
        premiumAnimation: Boolean,
    ): androidx.compose.animation.core.TweenSpec<Float> {
        // Only duration and easing change with premiumAnimation; the middle argument 2 is the same
        // in both calls.
        val easing = overlayEasing
        return if (premiumAnimation)
            androidx.compose.animation.core.tween(150, easing = easing)
        else
            androidx.compose.animation.core.tween(60, easing = androidx.compose.animation.core.LinearEasing)
    }
}
