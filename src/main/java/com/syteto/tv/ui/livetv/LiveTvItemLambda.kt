/*
 * Supplies two composable bodies chosen by kind. Kind 0 shows LiveTvPrompt when the sources
 * settings report an M3U configuration and nothing is playing, and otherwise shows EmptyState with
 * the captured focused and isPlaying. Any other kind takes a Boolean in p1 and emits a layout node
 * holding a play or pause icon whose tint depends on both focus flags. Both bodies read change
 * flags from p3.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.FillElement
import com.syteto.tv.ui.components.LiveTvPrompt
import com.syteto.tv.ui.components.rememberSourcesState
import nodes.NodeUpdates
import pause.PauseIcons
import play.PlayIcons

class LiveTvItemLambda(
    val kind: Int,
    val isPlaying: Boolean,
    val focused: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p2 as androidx.compose.runtime.n_2
                val composer = it as androidx.compose.runtime.u_2
                if ((p3 as Number).toInt() and 0x11 == 0x10 && composer.C()) {
                    composer.S()
                } else {
                    val hasM3uConfig = rememberSourcesState(it).settings.hasM3uConfig()
                    // hasM3uConfig true while isPlaying is true still falls to EmptyState, because
                    // the prompt needs both a configuration and no playback.
                    if (hasM3uConfig && !isPlaying) {
                        composer.Y(1408989822)
                        LiveTvPrompt(
                            androidx.compose.foundation.layout.b_2.o(androidx.compose.ui.p_2.a, 0f, 8f, 1),
                            null,
                            null,
                            composer,
                            6
                        )
                        composer.p(false)
                    } else {
                        composer.Y(1409332434)
                        LiveTvComposables.EmptyState(focused, isPlaying, composer, 0)
                        composer.p(false)
                    }
                }
            }
            else -> {
                // This parameter shadows the focused field, which stays reachable as this.focused;
                // the two are combined for the icon tint.
                val focused = p1 as Boolean
                val it = p2 as androidx.compose.runtime.n_2
                val composer = it as androidx.compose.runtime.u_2
                var changed = (p3 as Number).toInt()
                if (changed and 6 == 0) {
                    // When bits 0x06 are clear, 4 is added if composer.h(focused) is true, else 2.
                    changed = changed or if (composer.h(focused)) 4 else 2
                }
                // Rendering is skipped only when bits 0x13 equal 0x12 and composer.C() is true;
                // changed 0x14 masks to 0x10 and renders.
                if (changed and 0x13 == 0x12 && composer.C()) {
                    composer.S()
                } else {
                    // Layout node that hosts the play/pause icon.
                    val modifier = androidx.compose.ui.p_2.a
                    val fill: FillElement = androidx.compose.foundation.layout.r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.d(it, fill)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composer.c0()
                    // composer.O picks l(constructor) or m0() before the node values are written,
                    // and the same flag also forces the key hash write below.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, it, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, it, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash write runs when composer.O is true or composer.M() differs from
                    // the captured compoundKeyHash.
                    if (composer.O || composer.M() != compoundKeyHash) {
                        NodeUpdates.setCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, it, materialized)
                    // isPlaying true gives the pause icon described as "Pause", and false gives
                    // the play arrow described as "Play". The tint is 0xFF0B0B0D only when the
                    // field and the parameter are both true, so field true with parameter false
                    // gives graphics.s.c.
                    androidx.tv.material3.t.b(
                        if (isPlaying) PauseIcons.getPauseIcon() else PlayIcons.getPlayArrow(),
                        if (isPlaying) "Pause" else "Play",
                        androidx.compose.foundation.layout.r0_2.l(modifier, 32f),
                        if (this.focused && focused) (androidx.compose.ui.graphics.z_2.d(0xFF0B0B0D)) else (androidx.compose.ui.graphics.s.c),
                        it,
                        384,
                        0
                    )
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
