/*
 * Draws one piece of auth-screen text as a composable lambda of shape (receiver, composer,
 * changed), and the index fixed at construction picks which of six layouts runs on every call.
 * Each branch first reads the changed bitmask and may skip to the group end. Otherwise, cases 0
 * through 4 open a reusable layout node, configure it, emit a tv-material3 Text as its child and
 * close the node, while the fallback branch emits a Text with no enclosing node. The file opts
 * into APIs carrying the InternalComposeApi marker so it may call them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.CompositionLocalMap

// Text content blocks of the auth screen; [index] selects the layout variant.
class AuthTextContent(
    val text: String,
    val index: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * The composer and change mask arrive untyped, so each branch casts them itself; a composer
     * that is not a Composer or a mask that is not a Number throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        // Values other than 0 to 4, including negatives, fall to the else branch.
        when (index) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // Skips only when bit 4 of the mask is set, bit 0 is clear and the composer
                // reports it may skip: changed = 16 gives 16 & 0x11 = 16, so earlier output is
                // kept via skipToGroupEnd, while changed = 17 gives 17 and recomposes.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val fill: androidx.compose.ui.Modifier = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // Both values are read before the node is opened, so they belong to this
                    // call's position in the composition rather than to the node's contents.
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, fill)
                    val factory = androidx.compose.ui.node.p_2.b
                    // startReusableNode must come before createNode or useNode and is paired with
                    // the endNode at the end of the branch; dropping or reordering either leaves
                    // the composer's node stack unbalanced.
                    composerImpl.startReusableNode()
                    // inserting is true when this position is composed for the first time, so a
                    // fresh node is made from factory; on recomposition the existing node is taken
                    // with useNode instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // These b_2.A calls run after the node is opened and before the child Text,
                    // passing p_2.e with the measure policy, then p_2.d with the locals map, then
                    // p_2.c with the materialized value.
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setHash = androidx.compose.ui.node.p_2.f
                    // The D0.c_2.x call runs only when the node is new or the remembered value no
                    // longer equals keyHash; otherwise it is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val fontSize = androidx.work.impl.s.w(15)
                    // Bold here is the only difference between case 0 and cases 1 and 3.
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    // The padded modifier starts from the bare Modifier rather than from fill, so
                    // it goes to the Text alone, while the node receives the value materialized
                    // from fill.
                    val padded = androidx.compose.foundation.layout.b_2.o(modifier, 22, 0.0f, 2)
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, modifier = padded, fontSize = fontSize, fontWeight = fontWeight) }
                    composerImpl.endNode()
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val fill: androidx.compose.ui.Modifier = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, fill)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val fontSize = androidx.work.impl.s.w(15)
                    // Case 3 repeats this exact configuration.
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    val padded = androidx.compose.foundation.layout.b_2.o(modifier, 22, 0.0f, 2)
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, modifier = padded, fontSize = fontSize, fontWeight = fontWeight) }
                    composerImpl.endNode()
                }
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    // Unlike cases 0, 1 and 3, the node's own modifier is built here: r0_2.a is
                    // applied to Modifier with 1.0f, the result goes to b_2.o with 16, and the
                    // Text below gets no modifier.
                    val modifier = androidx.compose.foundation.layout.b_2.o(r0_2.a(androidx.compose.ui.Modifier, 1.0f), 16, 0.0f, 2)
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // Color.value is a ULong, so converting it to Long here and back with toULong
                    // in the Text call keeps every bit, and the rebuilt Color equals White.
                    val color = androidx.compose.ui.graphics.Color.White.value.toLong()
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    val fontSize = androidx.work.impl.s.w(14)
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, color = androidx.compose.ui.graphics.Color((color).toULong()), fontSize = fontSize, fontWeight = fontWeight) }
                    composerImpl.endNode()
                }
            }
            // This case matches case 1 in every argument: SemiBold weight, 15 passed to s.w and
            // the same node setup.
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val fill: androidx.compose.ui.Modifier = r0_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, fill)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val fontSize = androidx.work.impl.s.w(15)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    val padded = androidx.compose.foundation.layout.b_2.o(modifier, 22, 0.0f, 2)
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, modifier = padded, fontSize = fontSize, fontWeight = fontWeight) }
                    composerImpl.endNode()
                }
            }
            4 -> {
                // Case 4 is the only branch that reads the receiver; a non-Boolean receiver,
                // including null, throws ClassCastException.
                val highlighted = receiver as Boolean
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // When bits 1 and 2 of the mask are both clear, the composer is asked whether
                // highlighted changed, and 4 or 2 is recorded; if the caller already set either
                // bit, the mask is kept as passed.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.Composer).changed(highlighted)) 4 else 2)
                } else {
                    changed
                }
                // Skips only when dirty & 0x13 = 18: changed = 16 with an unchanged flag gives
                // dirty 18 and may skip, while a changed flag gives 20, and 20 & 0x13 = 16, which
                // recomposes.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.o(r0_2.c, 14, 0.0f, 2)
                    // CenterStart replaces the TopStart used by the other node cases, and the node
                    // modifier comes from r0_2.c passed through b_2.o with 14.
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.CenterStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // The text color follows the highlighted flag.
                    val color: Long
                    if (highlighted) {
                        // Each branch opens a replace group with its own key, so flipping the flag
                        // swaps one group for the other instead of reusing the previous branch's
                        // slots; the single endReplaceGroup below closes whichever group was
                        // opened, so each branch must keep exactly one start.
                        composerImpl.startReplaceGroup(-1519863338)
                        // The composition-local value is cast to app.theme.AppColors, so a
                        // provided value of any other type throws ClassCastException.
                        color = (composerImpl.consume(theme.LocalAppColors) as app.theme.AppColors).accent.value.toLong()
                    } else {
                        composerImpl.startReplaceGroup(-1519862117)
                        color = (composerImpl.consume(theme.LocalAppColors) as app.theme.AppColors).textPrimary.value.toLong()
                    }
                    composerImpl.endReplaceGroup()
                    val fontSize = androidx.work.impl.s.w(14)
                    // No fontWeight is passed, so Text uses its default weight; the colour is
                    // rebuilt from the stored bits as in case 2.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, color = androidx.compose.ui.graphics.Color((color).toULong()), fontSize = fontSize) }
                    composerImpl.endNode()
                }
            }
            else -> {
                // This branch opens no layout node and has no startReusableNode and endNode pair,
                // so its Text is emitted directly into the caller's layout.
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val fontSize = androidx.work.impl.s.w(16)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    val padded = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.Modifier, 20, 12)
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, modifier = padded, fontSize = fontSize, fontWeight = fontWeight) }
                }
            }
        }
    }
}
