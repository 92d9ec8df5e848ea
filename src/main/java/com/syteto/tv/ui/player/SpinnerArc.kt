/*
 * Draws a spinning loading arc: an infinite transition moves an angle from 0 to 360 degrees every
 * second, and a canvas redraws a 270-degree arc starting at that angle, so the gap appears to
 * rotate.
 */
@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * The player's wait spinner (NoSourceContent's and Discover's playerLoadingContent): a three-quarter
 * arc in [color] turning once a second.
 */
@Composable
@JvmName("SpinnerArc_3J_VO9M")
fun SpinnerArc(color: Color, modifier: Modifier = Modifier) {
    val turn = rememberInfiniteTransition(label = "spinner")
    // Linear easing keeps the speed constant, and Restart's jump from 360 back to 0 is invisible
    // because both are the same angle.
    val angle = turn.animateFloat(0f, 360f, infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart), label = "angle")
    Canvas(modifier.size(40.dp)) {
        // Passing false for useCenter draws only the round-capped outline, not a pie wedge.
        drawArc(color, angle.value, 270f, false, style = Stroke(4.dp.toPx(), cap = StrokeCap.Round))
    }
}
