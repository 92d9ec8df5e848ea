/*
 * Supplies the bodies of several Compose content lambdas that render [text] with colors read from
 * [state], with [kind] choosing the layout. Kind 0 draws the text as a message line with no skip
 * check. Kind 1 opens a layout node, built from an 8 dp spacedBy arrangement and start alignment,
 * that holds a bold "Stream info" heading above [text]. Kind 2 wraps [text] in a node whose font
 * size depends on the text itself. Any other kind draws a status line. A null [text] is drawn as
 * an empty string in every kind.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2
import androidx.compose.ui.platform.J1_2
import app.theme.AppColors

// Composable content lambdas sharing one class; [kind] selects the one that runs.
class AuthUiLambda(
    val text: String?,
    val state: AppColors,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Takes the colors first and only reorders its arguments into the primary constructor, so both
     * argument orders build the same lambda.
     */
    constructor(state: AppColors, text: String?, kind: Int) : this(text, state, kind)

    /**
     * p1 is not read in any kind. p2 must be the Composer, and p3, where it is read, is the change
     * mask.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                // Kind 0 reads neither p3 nor composer.skipping, so this text is composed every
                // time the lambda runs.
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text ?: "", modifier = androidx.compose.foundation.layout.b_2.q(
                        r0_2.d(androidx.compose.ui.Modifier, 1.0f), 0.0f, 12.0f, 0.0f, 0.0f, 13,
                    ), color = state.messageText, fontSize = androidx.work.impl.s.w(13)) }
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the mask has bit 0x10 set and bit 0x01 clear and
                // the composer is skipping. For example, 16 skips, while 17 or 0 recomposes.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(8.0f))
                    val modifier = androidx.compose.ui.Modifier
                    val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                        arrangement, androidx.compose.ui.Alignment.Start, composer, 6,
                    )
                    val impl = composer as androidx.compose.runtime.Composer
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    // Emits the layout node by hand, as the Compose compiler does for an inline layout.
                    val factory = androidx.compose.ui.node.p_2.b
                    // startReusableNode is closed by the endNode after the two texts. createNode
                    // runs only on insertion, and useNode otherwise reuses the node already in
                    // place.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash is written only on insertion or when the remembered value no
                    // longer equals compoundKeyHash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Both texts are emitted in order between the node's start and end: the
                    // heading first, then [text] in the secondary color.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Stream info", color = state.primaryText, fontSize = androidx.work.impl.s.w(12), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text ?: "", color = state.secondaryText, fontSize = androidx.work.impl.s.w(12)) }
                    impl.endNode()
                }
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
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
                    // This follows the same node sequence as kind 1, but it starts from fill as
                    // the modifier and a TopStart alignment policy.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, locals)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val color = state.buttonText
                    // The font size depends on the exact text. "Cancel" is built from 11 and any
                    // other text from 22, including a null text shown as empty.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text ?: "", color = color, fontSize = androidx.work.impl.s.w(if (text == "Cancel") 11 else 22)) }
                    impl.endNode()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = J1_2.n(androidx.compose.ui.Modifier, "search_status_line")
                    // Unlike the other kinds, this text takes its whole style from
                    // state.statusStyle and sets no separate font size or weight.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text ?: "", modifier = modifier, color = state.primaryText, style = state.statusStyle) }
                }
            }
        }
        // Every kind ends here and returns Unit, so callers get no value from the content.
        return Unit
    }
}
