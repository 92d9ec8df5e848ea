package com.syteto.tv.ui.player

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.s
import androidx.compose.runtime.b_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.a_2
import androidx.compose.ui.c_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.J1_2

/**
 * Full-size box tagged "player_scrim" holding two aligned scrim bands.
 */
internal class PlayerScrim : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        // Skips only when bits 0 and 1 of changed equal 2 and C() is true.
        if ((changed and 3) == 2 && (composer as u_2).C()) {
            (composer as u_2).S()
        } else {
            val modifier = p_2.a
            val boxModifier = J1_2.n(r0_2.c, "player_scrim")
            val measurePolicy = r_2.d(c_2.c, false)
            val composerImpl = composer as u_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = a_2.d(composer, boxModifier)
            val constructor = androidx.compose.ui.node.p_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.m0()
            }
            b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
            b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written for a new node, or when M() no longer matches the hash read
            // earlier.
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
            val boxScope = x_2.a
            // Full-width band at c_2.l covering 22% of the height; the 42% band at c_2.r follows
            // and is drawn after it.
            r_2.a(s.f(r0_2.a(r0_2.d(boxScope.a(modifier, c_2.l), 1.0f), 0.22f), PlayerScrimBrushes.shortScrim, null, 6), composer, 0)
            r_2.a(s.f(r0_2.a(r0_2.d(boxScope.a(modifier, c_2.r), 1.0f), 0.42f), PlayerScrimBrushes.tallScrim, null, 6), composer, 0)
            // Closes the node opened by c0(); the two calls must stay paired.
            composerImpl.p(true)
        }
    }

    companion object {
        val INSTANCE = PlayerScrim()
    }
}
