/*
 * Plays a shake on the Animatable through a fixed offset sequence, only after errorSerial becomes
 * positive.
 */
package com.syteto.tv.ui.profiles

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState

suspend fun ErrorShakeEffect(
    shake: Animatable<Float, AnimationVector1D>,
    errorSerial: MutableIntState,
) {
    if (errorSerial.intValue <= 0) return
    // Five awaited 65 ms steps take about 325 ms, ending at 0f.
    for (offset in listOf(-6f, 6f, -4f, 4f, 0f)) {
        shake.animateTo(
            targetValue = offset,
            animationSpec = tween(durationMillis = 65),
        )
    }
}
