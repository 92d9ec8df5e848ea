/*
 * Implements three one-argument callbacks chosen by kind, each gated by the enabled flag. They are
 * an AnimatedContent transition spec, a focus-properties block and a graphics-layer block for the
 * player controls row. When enabled, the transition chooses its animation by target route; when
 * disabled, zero-length fades make screens swap instantly. All three transforms use a non-clipping
 * size transform that snaps straight to the new size.
 */
package com.syteto.tv

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.syteto.tv.ui.components.EmphasizedEasing
import com.syteto.tv.ui.player.playerControlsRowFocus

// Grouped lambdas selected by kind: 0 = screen transition spec, 1 = focus properties,
// anything else = player graphics layer block.
class TransitionSpecLambda(val kind: Int,
                           val enabled: Boolean) :
    (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as AnimatedContentTransitionScope<*>
                val transform: ContentTransform
                if (enabled) {
                    val target = scope.targetState
                    // The is-checks match any instance of the Player, YouTube and WebPlayer route
                    // types, while MultiView is compared by equality.
                    if (target !is Route.Player && target !is Route.YouTube && target !is Route.WebPlayer && target != Route.MultiView) {
                        // Regular screens: short fade with a slight scale in and out.
                        val easing = EmphasizedEasing
                        // Both sides last 240 ms. The incoming screen grows from 99% and the
                        // outgoing one grows to 101%, so both move in the same direction.
                        transform = with(scope) { (fadeIn(tween(durationMillis = 240, easing = easing)) +
                            scaleIn(animationSpec = tween(durationMillis = 240, easing = easing), initialScale = 0.99f)) togetherWith
                            (fadeOut(tween(durationMillis = 240, easing = easing)) +
                                scaleOut(animationSpec = tween(durationMillis = 240, easing = easing), targetScale = 1.01f)) using
                            SizeTransform(clip = false) { _, _ -> snap() } }
                    } else {
                        // Player and similar full-screen routes: plain cross-fade.
                        transform = with(scope) { fadeIn(tween(durationMillis = 420, easing = EmphasizedEasing)) togetherWith
                            // Fade-out uses 260 ms with the default easing while fade-in uses 420
                            // ms, so the new screen keeps fading in for 160 ms after the old one
                            // is gone.
                            fadeOut(tween(durationMillis = 260)) using
                            SizeTransform(clip = false) { _, _ -> snap() } }
                    }
                } else {
                    // Zero durations make the swap instant when transitions are disabled.
                    transform = with(scope) { fadeIn(tween(durationMillis = 0)) togetherWith
                        fadeOut(tween(durationMillis = 0)) using
                        SizeTransform(clip = false) { _, _ -> snap() } }
                }
                return transform
            }
            1 -> {
                val properties = o as FocusProperties
                if (enabled) {
                    // Cancel blocks moving focus downward out of this node; when disabled, the
                    // down target is left unchanged.
                    properties.down = androidx.compose.ui.focus.FocusRequester.Cancel
                }
                // Returns Unit because the block only mutates the properties.
                return Unit
            }
            else -> return playerControlsRowFocus(enabled, o as GraphicsLayerScope)
        }
    }
}
