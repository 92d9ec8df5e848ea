/*
 * Emits a layout node aligned to TopStart that holds the voice icon, then picks the icon's
 * description, tint and size from the button flags. The node is opened with startReusableNode,
 * created on first insert or reused afterwards, and passed its measure policy, locals, key hash
 * and modifier. It is then closed with endNode, and these calls must stay balanced. Reading
 * parkedAnswer.value here makes this content recompose when that state changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
    private val parkedAnswer: MutableState<Boolean>,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Bit 16 with bit 1 clear and a skipping composer leaves the node untouched.
        if ((changed and 17) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val center = androidx.compose.ui.Alignment.TopStart
            val modifier = androidx.compose.ui.Modifier
            val fill: androidx.compose.ui.Modifier = r0_2.c
            val measurePolicy = r_2.d(center, false)
            val impl = composer as Composer
            val keyHash = impl.compoundKeyHash
            val locals: CompositionLocalMap = impl.currentCompositionLocalMap
            val materialized = androidx.compose.ui.a_2.d(composer, fill)
            val constructor = androidx.compose.ui.node.p_2.b
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
            b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
            val setKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written only on insert or when the remembered value differs from the
            // current hash, so it is not rewritten on every recomposition.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                D0.c_2.x(keyHash, impl, keyHash, setKeyHash)
            }
            b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
            val icon = Widgets.voiceIcon()
            val description = if (listening) "Stop listening" else "Hey Lumo voice"
            // For example, not listening, disabled and parked gives highlight, and not parked
            // gives textMuted. Listening or enabled always gives accent.
            val tint = if (!listening && !enabled) {
                if (parkedAnswer.value) colors.highlight else colors.textMuted
            } else {
                colors.accent
            }
            // Compact buttons draw a 28 icon, others 24.
            val size: Int = if (compact) 28 else 24
            composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Icon(imageVector = icon, contentDescription = description, modifier = r0_2.l(modifier, size), tint = tint) }
            impl.endNode()
        }
    }
}
