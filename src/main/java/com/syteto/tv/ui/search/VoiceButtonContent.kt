package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.u_2
import composition.CompositionHelpers
import app.theme.AppColors
import widgets.Widgets

/**
 * Voice button icon inside a surface. The tint follows the listening and enabled
 * flags, and [parkedAnswer] while neither is set.
 */
class VoiceButtonContent(
    private val listening: Boolean,
    private val enabled: Boolean,
    private val colors: AppColors,
    private val compact: Boolean,
    private val parkedAnswer: p0_2<Boolean>,
) : (w_2, n_2, Int) -> Unit {

    override fun invoke(scope: w_2, composer: n_2, changed: Int) {
        // Skip the body when nothing changed and the composer allows skipping.
        if ((changed and 17) == 16 && (composer as u_2).C()) {
            (composer as u_2).S()
        } else {
            val center = androidx.compose.ui.c_2.o
            val modifier = androidx.compose.ui.p_2.a
            val fill: FillElement = r0_2.c
            val measurePolicy = r_2.d(center, false)
            val impl = composer as u_2
            val keyHash = impl.P
            val locals: C0_2 = impl.m()
            val materialized = androidx.compose.ui.a_2.d(composer, fill)
            val constructor = androidx.compose.ui.node.p_2.b
            impl.c0()
            // A fresh node is created on insert; otherwise the existing node is reused.
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.m0()
            }
            b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
            b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written on insert, or when the stored one no longer matches.
            if (impl.O || impl.M() != keyHash) {
                CompositionHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
            val icon = Widgets.voiceIcon()
            val description = if (listening) "Stop listening" else "Hey Lumo voice"
            // Accent wins while listening or enabled. Only when both are off does the parked flag
            // choose highlight over muted.
            val tint = if (!listening && !enabled) {
                if (parkedAnswer.value) colors.highlight else colors.muted
            } else {
                colors.accent
            }
            // Compact mode uses the larger icon: 28 against 24.
            val size: Int = if (compact) 28 else 24
            androidx.tv.material3.t.b(
                icon,
                description,
                r0_2.l(modifier, size),
                tint,
                composer,
                0,
                0,
            )
            impl.p(true)
        }
    }
}
