@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.FillElement
import com.syteto.tv.ui.components.LiveTvPrompt
import com.syteto.tv.ui.components.rememberSourcesState
import nodes.NodeUpdates
import pause.PauseIcons
import play.PlayIcons

/**
 * kind picks the body: 0 shows the setup prompt or the empty state, and any other value draws the
 * play/pause icon.
 */
class LiveTvItemLambda(
    val kind: Int,
    val isPlaying: Boolean,
    val focused: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p2 as androidx.compose.runtime.Composer
                val composer = it as androidx.compose.runtime.Composer
                // The body does not run when p3 masked with 0x11 equals 0x10 and C() is true: 0x10
                // qualifies, 0x11 does not.
                if ((p3 as Number).toInt() and 0x11 == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val hasM3uConfig = rememberSourcesState(it).settings.hasM3uConfig()
                    // The prompt shows only when an M3U config exists and nothing is playing, so
                    // while playing the empty state shows.
                    if (hasM3uConfig && !isPlaying) {
                        // Each branch opens Y with its own key and closes with p(false); keep the
                        // two paired in both branches.
                        composer.startReplaceGroup(1408989822)
                        LiveTvPrompt(
                            androidx.compose.foundation.layout.b_2.o(androidx.compose.ui.Modifier, 0f, 8f, 1),
                            null,
                            null,
                            composer,
                            6
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1409332434)
                        LiveTvComposables.EmptyState(focused, isPlaying, composer, 0)
                        composer.endReplaceGroup()
                    }
                }
            }
            else -> {
                // This parameter shadows the constructor's focused; the tint below needs both to
                // be true.
                val focused = p1 as Boolean
                val it = p2 as androidx.compose.runtime.Composer
                val composer = it as androidx.compose.runtime.Composer
                var changed = (p3 as Number).toInt()
                // When bits 0x6 are clear, they are filled from h(focused): 4 if it returns true,
                // otherwise 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(focused)) 4 else 2
                }
                if (changed and 0x13 == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Layout node that hosts the play/pause icon.
                    val modifier = androidx.compose.ui.Modifier
                    val fill: FillElement = androidx.compose.foundation.layout.r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(it, fill)
                    val constructor = androidx.compose.ui.node.p_2.b
                    // c0 here is closed by p(true) after the icon; O picks between l(constructor)
                    // and m0.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, it, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, it, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash is written only when O is true or the stored value differs from
                    // P.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        NodeUpdates.setCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, it, materialized)
                    androidx.tv.material3.t.b(
                        if (isPlaying) PauseIcons.getPauseIcon() else PlayIcons.getPlayArrow(),
                        if (isPlaying) "Pause" else "Play",
                        androidx.compose.foundation.layout.r0_2.l(modifier, 32f),
                        if (this.focused && focused) (androidx.compose.ui.graphics.z_2.d(0xFF0B0B0D)) else (androidx.compose.ui.graphics.s.c),
                        it,
                        384,
                        0
                    )
                    composer.endNode()
                }
            }
        }
        return Unit
    }
}
