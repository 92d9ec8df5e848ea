package com.syteto.tv.ui.components

/**
 * Tween spec: 150 ms with the overlay easing when [premiumAnimation] is set, otherwise 60 ms.
 */
object AnimationSpecs {
    @JvmStatic
    fun tweenSpec(
        premiumAnimation: Boolean,
    ): androidx.compose.animation.core.w0_2 {
        // Only duration and easing change with premiumAnimation; the middle argument 2 is the same
        // in both calls.
        val easing = PremiumComponents.overlayEasing
        return if (premiumAnimation)
            androidx.compose.animation.core.d.n(150, 2, easing)
        else
            androidx.compose.animation.core.d.n(60, 2, androidx.compose.animation.core.x_2.b)
    }
}
