/*
 * Draws the label of an auth form button as a Compose content lambda, with [kind] picking the form
 * and [editing] switching the wording. Kind 0 opens a layout node by hand around one bold text
 * reading "Sending…" while editing and "Send reset link" otherwise. Every other kind emits a
 * single bold text reading "Save" or "Create". In both branches p2 must be the Composer and p3 the
 * change mask, and p1 is never read.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2

// Button labels of the auth forms; [kind] selects the one that runs.
class AuthSubmitLambda(
    val kind: Int,
    val editing: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the mask has bit 0x10 set and bit 0x01 clear and
                // the composer reports skipping. A mask of 16 qualifies, while 17 or 0 always
                // recomposes.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val fill = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val impl = composer as androidx.compose.runtime.Composer
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, fill)
                    // Emits the layout node by hand, as the Compose compiler does for an inline layout.
                    val factory = androidx.compose.ui.node.p_2.b
                    // startReusableNode must stay paired with the endNode below. createNode runs
                    // only while inserting, and useNode takes over the existing node on
                    // recomposition.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash is written again only on first insertion or when the remembered
                    // value differs from the current compoundKeyHash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // The text is emitted between the node's start and end, so it is the node's
                    // only content.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = if (editing) "Sending\u2026" else "Send reset link", fontSize = androidx.work.impl.s.w(16), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
                    impl.endNode()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    // With editing set to true the label is "Save", and with false it is "Create".
                    // Font size and weight are fixed and do not depend on either flag.
                    val label = if (editing) "Save" else "Create"
                    val color = androidx.compose.ui.graphics.z_2.d(4278913805L)
                    val fontSize = androidx.work.impl.s.w(17)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = label, modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.Modifier, 34.0f, 13.0f), color = androidx.compose.ui.graphics.Color((color).toULong()), fontSize = fontSize, fontWeight = fontWeight) }
                }
            }
        }
        return Unit
    }
}
