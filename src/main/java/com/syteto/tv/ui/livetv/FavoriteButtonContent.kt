/*
 * Composable content lambda: when the flag and composer allow it, it opens one layout node that
 * fills its parent with a centred measure policy, then writes the node's measure policy, locals,
 * key hash and modifier. It then emits one icon whose image, content description, size and tint
 * come from the three constructor values, and closes the node with p(true).
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.FillElement
import shared.SharedUi

// Surface content: a centred favorite icon, filled and tinted when the channel is a favorite.
class FavoriteButtonContent(
    val isFavorite: Boolean,
    val colors: app.theme.AppColors,
    val enlarged: Boolean
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as androidx.compose.runtime.n_2
        val bitmask = (p3 as Number).toInt()
        // Bits 0x11 of the flag equal 16 only when bit 4 is set and bit 0 is clear; with that and
        // C() true, S() runs and no node is emitted. A flag of 17 or 0 always takes the emitting
        // branch.
        if ((bitmask and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
            (composer as androidx.compose.runtime.u_2).S()
        } else {
            val center = androidx.compose.ui.c_2.o
            val modifier = androidx.compose.ui.p_2.a
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.r0_2.c
            val measurePolicy = androidx.compose.foundation.layout.r_2.d(center, false)
            val composerImpl = composer as androidx.compose.runtime.u_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val boxModifier = androidx.compose.ui.a_2.d(composer, fillMaxSize)
            val nodeFactory = androidx.compose.ui.node.p_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
            // The key-hash setter runs when O is set or when M() differs from the value read from
            // P before the node was opened.
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
            val icon = if (isFavorite) SharedUi.favoriteIcon() else X3.l_2.F()
            val description = if (isFavorite) "Favorited" else "Add favorite"
            val tint = if (isFavorite) LiveTvColors.favoriteTint else androidx.compose.ui.graphics.s.c(0.45F, colors.textSecondary.value.toLong())
            androidx.tv.material3.t.b(
                icon,
                description,
                androidx.compose.foundation.layout.r0_2.l(modifier, if (enlarged) 24f else 20f),
                tint,
                composer,
                0,
                0
            )
            composerImpl.p(true)
        }
        return Unit
    }
}
