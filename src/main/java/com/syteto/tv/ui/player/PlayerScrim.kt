/*
 * Emits a Box layout node by hand through low-level Composer calls: it sets the measure policy,
 * the composition locals, the key hash and the materialized modifier, then adds two child bands.
 * The top-aligned band uses the fraction 0.22 with PlayerFadeDefaults.topScrim, and the
 * bottom-aligned band uses 0.42 with bottomScrim. When the changed bits allow it and the composer
 * is skipping, all of this is skipped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.player

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.s
import androidx.compose.runtime.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.J1_2

/**
 * Full-size box tagged "player_scrim" holding two aligned scrim bands.
 */
internal class PlayerScrim : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only a low two-bit value of 2 can skip; changed values of 0, 1 or 3 always emit the
        // node.
        if ((changed and 3) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifier = Modifier
            val boxModifier = J1_2.n(r0_2.c, "player_scrim")
            val measurePolicy = r_2.d(Alignment.Center, false)
            val composerImpl = composer as Composer
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = a_2.d(composer, boxModifier)
            val constructor = androidx.compose.ui.node.p_2.b
            // This opens a node that endNode below must close; in between, the node is created on
            // first insertion and reused on later recompositions.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
            b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written only on insertion or when the remembered value differs, so
            // recomposing with an unchanged hash writes nothing.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
            val boxScope = x_2.a
            // Both bands share the 1.0 fraction and differ only in alignment, second fraction and
            // brush; they are emitted in this order, top band first.
            r_2.a(s.f(r0_2.a(r0_2.d(with(boxScope) { modifier.align(Alignment.TopCenter) }, 1.0f), 0.22f), PlayerFadeDefaults.topScrim, null, 6), composer, 0)
            r_2.a(s.f(r0_2.a(r0_2.d(with(boxScope) { modifier.align(Alignment.BottomCenter) }, 1.0f), 0.42f), PlayerFadeDefaults.bottomScrim, null, 6), composer, 0)
            // This closes the node opened by startReusableNode, keeping the composer's node starts
            // and ends balanced.
            composerImpl.endNode()
        }
    }

    companion object {
        @JvmField val SCRIM = PlayerScrim()
    }
}
